package com.obvizo.redux.companionapp.core.actions.details.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The action's name, store and payload on the action details screen.
 */
class ActionDetailsInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
