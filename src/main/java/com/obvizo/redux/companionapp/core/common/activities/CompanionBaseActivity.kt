/*
 * Shows one fragment from createFragment filling the window's content view.
 */
package com.obvizo.redux.companionapp.core.common.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A companion screen: one fragment filling the activity.
 */
abstract class CompanionBaseActivity : FragmentActivity() {

    protected abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the placed fragment, so a new one is made
        // only on first creation.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, createFragment()).commit()
    }
}
