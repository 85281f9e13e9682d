/*
 * A titled row that shows one value either as plain text or in a JsonViewer, with an extra-info
 * line next to the title. Every constructor inflates the same row layout into the cell itself, so
 * the child views exist once construction ends. initUI sets colours and prepares the JsonViewer,
 * and the getters give callers the child views to fill.
 */
package com.obvizo.redux.companionapp.core.actions.details.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.obvizo.recyclerindicator.BaseUIParameters
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.views.JsonViewer

class ActionDetailsRowCell: LinearLayout {

    val LAYOUT_ID = R.layout.action_details_row_cell

    constructor(context: Context): super(context) {
        // Passing this as root puts the layout's views directly under this LinearLayout.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this)
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this)
    }

    /**
     * The title colour always comes from the companion list text colour resource; only the
     * extra-info line takes the colour passed in.
     */
    fun initUI(uiParams: UIParams) {

        findViewById<TextView>(R.id.action_details_row_title).apply {
            setTextColor(context.resources.getColor(R.color.companion_list_text_color))
        }

        findViewById<TextView>(R.id.action_details_row_extra_info).apply {
            setTextColor(uiParams.textColor)
        }

        findViewById<JsonViewer>(R.id.action_detail_json_viewer).apply {
            initUI()
        }
    }

    /**
     * Each getter runs findViewById on every access instead of caching the view.
     */
    val titleTextView: TextView
        get() = findViewById<TextView>(R.id.action_details_row_title)

    val extraInfosTextView: TextView
        get() = findViewById<TextView>(R.id.action_details_row_extra_info)

    val jsonViewer: JsonViewer
        get() = findViewById<JsonViewer>(R.id.action_detail_json_viewer)

    val contentTextView: TextView
        get() = findViewById<TextView>(R.id.action_details_content)

    /**
     * Colour pair for initUI; by default backgroundColor is white and textColor is black.
     */
    data class UIParams(
        private val backgroundColor: Int = Color.WHITE,
        val textColor: Int = Color.BLACK
    ): BaseUIParameters()


}
