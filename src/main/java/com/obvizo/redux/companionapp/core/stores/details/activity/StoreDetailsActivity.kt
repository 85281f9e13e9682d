/*
 * Opens the details of one store whose id comes in the intent; a missing id reaches the fragment
 * as an empty string.
 */
package com.obvizo.redux.companionapp.core.stores.details.activity

import android.content.Context
import android.content.Intent
import com.obvizo.redux.companionapp.core.common.activities.CompanionBaseActivity
import com.obvizo.redux.companionapp.core.stores.details.fragment.StoreDetailsFragment

class StoreDetailsActivity : CompanionBaseActivity() {

    companion object {
        private const val EXTRA_STORE_ID = "EXTRA_STORE_ID"

        /**
         * Puts the id under the extra key that createFragment reads back.
         */
        fun startActivity(context: Context, storeId: String) = context.startActivity(
            Intent(context, StoreDetailsActivity::class.java).putExtra(EXTRA_STORE_ID, storeId))
    }

    override fun createFragment() = StoreDetailsFragment.newInstance(intent.getStringExtra(EXTRA_STORE_ID) ?: "")
}
