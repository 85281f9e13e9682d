/*
 * Defines a list row that inflates the action_list_cell layout into itself, whichever constructor
 * creates it, and colors its text views when initUI is called. initUI also prepares the embedded
 * payload JsonViewer. The jsonViewer property looks that viewer up by id on each read, so it only
 * finds it after inflation.
 */
package com.obvizo.redux.companionapp.core.actions.list.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.obvizo.recyclerindicator.BaseUIParameters
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.views.JsonViewer

class ActionListCell : RelativeLayout {

    /**
     * Defaults give a white background and black text when a caller passes UIParams() with no
     * arguments.
     */
    data class UIParams(
        val backgroundColor : Int = Color.WHITE,
        val textColor : Int = Color.BLACK
    ) : BaseUIParameters()

    /**
     * Each constructor inflates the same layout with this view as the root, so the child views
     * exist however the cell is created.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.action_list_cell, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.action_list_cell, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.action_list_cell, this)
    }

    fun initUI(uiParams: UIParams) {
         // Every text uses the list text color except the timestamp, which uses the given params.
         val textColor = context!!.resources.getColor(R.color.companion_list_text_color)
         findViewById<TextView>(R.id.view_action_title).setTextColor(textColor)
         findViewById<TextView>(R.id.view_store_title).setTextColor(textColor)
         findViewById<TextView>(R.id.view_action_timestamp).setTextColor(uiParams.textColor)
         findViewById<TextView>(R.id.view_store_request_type).setTextColor(textColor)
         findViewById<TextView>(R.id.view_store_request_url).setTextColor(textColor)

        // The payload viewer is prepared in the same call, so one initUI call readies both the
        // text colors and the JSON area.
        findViewById<JsonViewer>(R.id.action_payload_json_viewer).initUI()
    }
    /**
     * Looked up with findViewById on every access rather than stored in a field.
     */
    val jsonViewer: JsonViewer
        get() = findViewById(R.id.action_payload_json_viewer)

}
