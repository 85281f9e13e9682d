// Stand-in for the YouTube Android Player API, which no registry serves: a plain view whose player
// starts where the YouTube app is installed and keeps the id of the video that it was asked to cue.
// It plays nothing and reads no developer key.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), YouTubePlayer.Provider {

    class CuedPlayer : YouTubePlayer {
        var cuedVideoId: String? = null

        override fun cueVideo(videoId: String) {
            cuedVideoId = videoId
        }
    }

    val player = CuedPlayer()

    /**
     * Calls the listener before returning, unlike the real view, which answers asynchronously.
     */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        if (runCatching { context.packageManager.getPackageInfo("com.google.android.youtube", 0) }.isSuccess)
            listener.onInitializationSuccess(this, player, false)
        else
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING)
    }
}
