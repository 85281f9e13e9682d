// Stand-in for the view accessors that the retired Kotlin Android Extensions plugin generated from
// the layout json_viewer.xml.
package kotlinx.android.synthetic.main.json_viewer.view

import android.view.View
import com.obvizo.redux.R
import jsonviewer.JsonTreeView

val View.view_json_viewer: JsonTreeView
    get() = findViewById(R.id.view_json_viewer)
