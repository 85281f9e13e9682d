/*
 * Picks the default chat avatar bitmap for a section: the section's configured thumbnail when its
 * URL is valid, otherwise the bundled profile placeholder.
 */
package com.obvizo.v2.core.common.utils

import android.graphics.Bitmap
import com.obvizo.aquatech.R
import com.obvizo.v2.core.data.content.DataManager
import com.obvizo.v2.data.Settings

object ChatUtils {
	
	fun getDefaultIcon(sectionId: String): Bitmap {
		val defaultIconBitmap: Bitmap
		// Any URL that Utils.isStringValid rejects falls back to the placeholder.
		if (Utils.isStringValid(Settings.getGbsettingsSectionsDefaultthumbImageUrl(sectionId))) {
			defaultIconBitmap = DataManager.instance().getSettingsBitmap(Settings.getGbsettingsSectionsDefaultthumbImageUrl(sectionId))
		} else {
			defaultIconBitmap = DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder)
		}
		return defaultIconBitmap
	}
	
}
