package com.obvizo.redux.companionapp.core.stores.details.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The actions of the store on the store details screen.
 */
class StoreDetailActionListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
