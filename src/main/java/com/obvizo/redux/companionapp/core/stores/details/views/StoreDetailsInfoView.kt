package com.obvizo.redux.companionapp.core.stores.details.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The state of the store on the store details screen.
 */
class StoreDetailsInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
