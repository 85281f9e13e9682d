/*
 * Opens the details of one action whose id comes in the intent; a missing id reaches the fragment
 * as an empty string.
 */
package com.obvizo.redux.companionapp.core.actions.details.activity

import android.content.Context
import android.content.Intent
import com.obvizo.redux.companionapp.core.actions.details.fragments.ActionDetailsFragment
import com.obvizo.redux.companionapp.core.common.activities.CompanionBaseActivity

class ActionDetailsActivity : CompanionBaseActivity() {

    companion object {
        private const val EXTRA_ACTION_ID = "EXTRA_ACTION_ID"

        /**
         * Puts the id under the extra key that createFragment reads back.
         */
        fun startActivity(context: Context, actionId: String) = context.startActivity(
            Intent(context, ActionDetailsActivity::class.java).putExtra(EXTRA_ACTION_ID, actionId))
    }

    override fun createFragment() = ActionDetailsFragment.newInstance(intent.getStringExtra(EXTRA_ACTION_ID) ?: "")
}
