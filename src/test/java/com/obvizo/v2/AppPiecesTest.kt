/*
 * Robolectric tests of three separate app pieces: the YouTube player activity,
 * ChatUtils.getDefaultIcon and the constructors of TransversalPlayerSoundTitleView. The player
 * runs on the stub YouTube API, whose player starts only when the package
 * com.google.android.youtube is installed. The test therefore switches from failure to success by
 * installing that package.
 */
package com.obvizo.v2

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.youtube.player.YouTubePlayerView
import com.obvizo.aquatech.R
import com.obvizo.redux.companionapp.core.actions.list.activity.ActionsListActivity
import com.obvizo.v2.core.common.activities.YoutubePlayerActivity
import com.obvizo.v2.core.common.music.ui.transversal.views.TransversalPlayerSoundTitleView
import com.obvizo.v2.core.common.utils.ChatUtils
import com.obvizo.v2.data.Settings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppPiecesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun youtubePlayerCuesTheVideoAndClosesWithoutOne() {
        val launcherController = Robolectric.buildActivity(ActionsListActivity::class.java).setup()
        val launcher = launcherController.get()
        val errors = mutableListOf<YoutubePlayerActivity.YoutubeInitializationResponse?>()
        // LiveData delivers to an observer only while its owner is at least started. The launcher
        // is stopped before the failing player runs and restarted after it, so the error reaches
        // the list on restart.
        YoutubePlayerActivity.errorReasonLiveData.observe(launcher) { errors.add(it) }
        YoutubePlayerActivity.startActivity(launcher, "abc123", "https://video.example.test/abc123")
        val intent = shadowOf(launcher).nextStartedActivity
        // Without the YouTube app the player fails while the launcher is stopped behind it
        launcherController.pause().stop()
        // Only create() is run here, and the activity is already finishing once it returns.
        val failed = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).create()
        assertTrue(failed.get().isFinishing)
        launcherController.restart().resume()
        assertEquals("https://video.example.test/abc123", errors.last()?.videoUrl)
        failed.destroy()
        // Once the failed player is destroyed, the LiveData value is null again.
        assertNull(YoutubePlayerActivity.errorReasonLiveData.value)

        // Makes the stub's getPackageInfo lookup succeed, so the next player starts and cues the
        // video.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.youtube" })
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
        assertEquals("abc123", player.findViewById<YouTubePlayerView>(R.id.youtube_player_view).player.cuedVideoId)
        assertFalse(player.isFinishing)

        // An empty video id and URL close the player even with the YouTube app installed.
        val empty = Robolectric.buildActivity(YoutubePlayerActivity::class.java, YoutubePlayerActivity.getIntent(app, "", "")).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun defaultIconIsTheSettingsThumbnailElseThePlaceholder() {
        val placeholder = ChatUtils.getDefaultIcon("news")
        assertTrue(placeholder.sameAs(BitmapFactory.decodeResource(app.resources, R.drawable.userprofile_placeholder)))

        // Writes a 3 × 2 PNG and a settings file that points the news section's defaultthumb at
        // it. An icon 3 wide and 2 high shows it was read from this file rather than from the
        // placeholder.
        val thumb = File(app.filesDir, "thumb.png")
        thumb.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(app.filesDir, Settings.FILE_NAME).writeText(
            "{\"gbsettings\":{\"sections\":{\"news\":{\"defaultthumb\":{\"imageUrl\":\"${thumb.toURI()}\"}}}}}")
        val icon = ChatUtils.getDefaultIcon("news")
        assertEquals(3, icon.width)
        assertEquals(2, icon.height)
        // Another section has no thumbnail in the settings
        assertEquals(placeholder.width, ChatUtils.getDefaultIcon("music").width)
    }

    @Test
    fun playerTitleViewInflatesItsLayoutInEachConstructor() {
        assertEquals(1, TransversalPlayerSoundTitleView(app).childCount)
        assertEquals(1, TransversalPlayerSoundTitleView(app, Robolectric.buildAttributeSet().build()).childCount)
        assertEquals(1, TransversalPlayerSoundTitleView(app, null, 0).childCount)
        val params = TransversalPlayerSoundTitleView.TransversalPlayerMusicViewUIParams()
        // generateParameters returns the same object it is called on.
        assertSame(params, params.generateParameters("music"))
    }
}
