package com.obvizo.redux.companionapp.core.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.obvizo.redux.R

/**
 * The bar on top of a companion screen: a back button and a title.
 */
class CompanionNavbarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Looked up again on every read instead of being kept in a field.
     */
    val backButton: View
        get() = findViewById(R.id.navbar_back_button)
}
