/*
 * Turns any object into a JSON string with Jackson, setting up a new ObjectMapper on every call
 * that leaves out map entries whose value is null; a JsonProcessingException is printed and gives
 * null instead of being thrown.
 */
package com.obvizo.redux.companionapp.core.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException

object JsonParser {
    fun converToJSON(data: Any?): String? {
        val mapper = ObjectMapper()
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false)
        // Jackson's default handling fails on a map with a null key, so this writes such a key
        // with an empty field name through the nested serializer below.
        mapper.serializerProvider.setNullKeySerializer(NullKeySerializer())

        var json: String? = null
        try {
            json = mapper.writeValueAsString(data)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        return json
    }

    class NullKeySerializer : JsonSerializer<Any>() {
        @Throws(IOException::class)
        override fun serialize(nullKey: Any?, jsonGenerator: JsonGenerator, unused: SerializerProvider) {
            jsonGenerator.writeFieldName("")
        }
    }
}
