/*
 * Opens the recorded actions list by placing the list fragment as the screen's only content.
 */
package com.obvizo.redux.companionapp.core.actions.list.activity

import com.obvizo.redux.companionapp.core.actions.list.fragments.ActionsListFragment
import com.obvizo.redux.companionapp.core.common.activities.CompanionBaseActivity

class ActionsListActivity : CompanionBaseActivity() {
    override fun createFragment() = ActionsListFragment.newInstance()
}
