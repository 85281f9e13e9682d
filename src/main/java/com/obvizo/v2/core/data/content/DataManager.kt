package com.obvizo.v2.core.data.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * Gives the app's content; the application hands it its context when it starts.
 */
class DataManager private constructor(val context: Context) {

    companion object {
        private var sInstance: DataManager? = null

        fun init(context: Context) {
            // Keeps the application context rather than the caller's, so no activity is held past
            // its life.
            sInstance = DataManager(context.applicationContext)
        }

        /**
         * Throws until init has run.
         */
        fun instance(): DataManager = sInstance!!
    }

    /**
     * The image that the URL names.
     */
    fun getSettingsBitmap(url: String?): Bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    fun getBitmapFromResources(id: Int): Bitmap = BitmapFactory.decodeResource(context.resources, id)
}
