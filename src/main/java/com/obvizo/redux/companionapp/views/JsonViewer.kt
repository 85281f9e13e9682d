/*
 * Wraps an inflated json_viewer layout so callers can style the tree view inside it and show a
 * JSON string either fully expanded or fully collapsed. Every constructor inflates the same layout
 * into this view, so the synthetic view_json_viewer reference used by initUI and bindJson resolves
 * whichever constructor created the view.
 */
package com.obvizo.redux.companionapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.obvizo.redux.R
import kotlinx.android.synthetic.main.json_viewer.view.*

class JsonViewer : RelativeLayout {

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.json_viewer, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.json_viewer, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.json_viewer, this)
    }

    fun initUI()
    {
        // Colors apply to the inner viewer; boolean values reuse the string color rather than a
        // separate one.
        view_json_viewer.setKeyColor(resources.getColor(R.color.companion_json_key_color))
        view_json_viewer.setValueTextColor(resources.getColor(R.color.companion_json_string_color))
        view_json_viewer.setValueBooleanColor(resources.getColor(R.color.companion_json_string_color))
        view_json_viewer.setValueNumberColor(resources.getColor(R.color.companion_json_number_color))
    }

    fun bindJson(json: String, isExpanded: Boolean = true)
    {
        // Any exception from binding, expanding or collapsing is caught and discarded, so a
        // failure never propagates to the caller.
        try
        {
            view_json_viewer.bindJson(json)

            if(isExpanded)
                view_json_viewer.expandAll()
            else
                view_json_viewer.collapseAll()
        }
        catch (ex: Exception)
        {}
    }
}
