package com.obvizo.v2.core.common.utils

import org.json.JSONObject

object ParamsUtils {
    /**
     * Each top-level field of the JSON parameters, its value written as a string.
     */
    fun getMapFromJSONObjectParams(parameters: JSONObject?): Map<String, String>? {
        // A null input gives null, not an empty map.
        if (parameters == null)
            return null
        val map = HashMap<String, String>()
        // Nested objects become their JSON text, and JSON null becomes the string "null".
        parameters.keys().forEach { key -> map[key] = parameters.get(key).toString() }
        return map
    }
}
