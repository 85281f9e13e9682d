// Stand-in for the outside JSON tree view that json_viewer.xml shows, which no registry serves: it
// writes a JSON object or array as an indented tree, keys and values in their colours, either whole
// or with the children of the root collapsed.
package jsonviewer

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class JsonTreeView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var keyColor = Color.BLACK
    private var valueTextColor = Color.BLACK
    private var valueBooleanColor = Color.BLACK
    private var valueNumberColor = Color.BLACK
    private var json: Any? = null

    fun setKeyColor(color: Int) { keyColor = color }
    fun setValueTextColor(color: Int) { valueTextColor = color }
    fun setValueBooleanColor(color: Int) { valueBooleanColor = color }
    fun setValueNumberColor(color: Int) { valueNumberColor = color }

    /**
     * Throws, and shows what it showed before, when the string is no JSON object or array.
     */
    fun bindJson(json: String) {
        val value = JSONTokener(json).nextValue()
        require(value is JSONObject || value is JSONArray) { "Not a JSON object or array" }
        this.json = value
        expandAll()
    }

    fun expandAll() = render(Int.MAX_VALUE)

    fun collapseAll() = render(1)

    private fun render(depth: Int) {
        text = SpannableStringBuilder().also { append(it, json, "", depth) }
    }

    private fun append(out: SpannableStringBuilder, value: Any?, indent: String, depth: Int) {
        val entries = when (value) {
            is JSONObject -> value.keys().asSequence().map { it to value.opt(it) }.toList()
            is JSONArray -> (0 until value.length()).map { null to value.opt(it) }
            is String -> return colored(out, quote(value), valueTextColor)
            is Boolean -> return colored(out, value.toString(), valueBooleanColor)
            is Number -> return colored(out, value.toString(), valueNumberColor)
            else -> return colored(out, "null", valueTextColor)
        }
        val (open, close) = if (value is JSONObject) "{" to "}" else "[" to "]"
        if (depth <= 0 || entries.isEmpty()) {
            out.append(open).append(if (entries.isEmpty()) "" else "…").append(close)
            return
        }
        out.append(open).append("\n")
        entries.forEachIndexed { index, (key, child) ->
            out.append(indent).append("  ")
            if (key != null) {
                colored(out, quote(key), keyColor)
                out.append(": ")
            }
            append(out, child, "$indent  ", depth - 1)
            out.append(if (index < entries.size - 1) ",\n" else "\n")
        }
        out.append(indent).append(close)
    }

    private fun quote(text: String) = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    private fun colored(out: SpannableStringBuilder, text: String, color: Int) {
        val start = out.length
        out.append(text)
        out.setSpan(ForegroundColorSpan(color), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
