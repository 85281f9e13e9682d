package com.obvizo.v2.data

import com.obvizo.v2.core.data.content.DataManager
import java.io.File
import org.json.JSONObject

/**
 * The app's settings: a JSON file in the app's files directory. With no file there is no setting.
 */
object Settings {
    const val FILE_NAME = "settings.json"

    /**
     * gbsettings.sections.<sectionId>.defaultthumb.imageUrl
     */
    fun getGbsettingsSectionsDefaultthumbImageUrl(sectionId: String): String? {
        // The file is read on every call, so later edits to it are seen.
        val file = File(DataManager.instance().context.filesDir, FILE_NAME)
        if (!file.exists())
            return null
        // Any missing level gives null. A file that is not valid JSON throws JSONException.
        return JSONObject(file.readText()).optJSONObject("gbsettings")?.optJSONObject("sections")
                ?.optJSONObject(sectionId)?.optJSONObject("defaultthumb")?.optString("imageUrl", null)
    }
}
