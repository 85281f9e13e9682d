/*
 * Checks JsonViewer, whose tree here is the stub JsonTreeView. Bound JSON is written expanded by
 * default and collapsed when false is passed, keys, strings and numbers take their colour
 * resources, and input that is not a JSON object or array leaves the last tree in place.
 */
package com.obvizo.redux.companionapp.views

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.obvizo.redux.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonViewerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Finds the first occurrence of part and reads the one colour span over it; single() throws if
     * no span or more than one span covers it.
     */
    private fun TextView.colorOf(part: String): Int {
        val start = text.indexOf(part)
        return (text as Spanned).getSpans(start, start + part.length, ForegroundColorSpan::class.java).single().foregroundColor
    }

    @Test
    fun jsonShowsInItsColoursExpandedOrCollapsedAndMalformedLeavesIt() {
        val viewer = JsonViewer(app).apply { initUI() }
        val tree = viewer.findViewById<TextView>(R.id.view_json_viewer)
        val json = "{\"name\":\"pump\",\"level\":42,\"inner\":{\"on\":true}}"

        viewer.bindJson(json)
        assertEquals("{\n  \"name\": \"pump\",\n  \"level\": 42,\n  \"inner\": {\n    \"on\": true\n  }\n}", tree.text.toString())
        assertEquals(app.getColor(R.color.companion_json_key_color), tree.colorOf("\"name\""))
        assertEquals(app.getColor(R.color.companion_json_string_color), tree.colorOf("\"pump\""))
        assertEquals(app.getColor(R.color.companion_json_number_color), tree.colorOf("42"))

        viewer.bindJson(json, false)
        assertEquals("{\n  \"name\": \"pump\",\n  \"level\": 42,\n  \"inner\": {…}\n}", tree.text.toString())

        // The stub's bindJson throws on both inputs, so a passing test shows JsonViewer catches
        // the error. The text stays the collapsed tree bound before.
        viewer.bindJson("{\"broken\":")
        viewer.bindJson("plain text")
        assertFalse(tree.text.contains("broken") || tree.text.contains("plain"))
        assertEquals("{\n  \"name\": \"pump\",\n  \"level\": 42,\n  \"inner\": {…}\n}", tree.text.toString())
    }
}
