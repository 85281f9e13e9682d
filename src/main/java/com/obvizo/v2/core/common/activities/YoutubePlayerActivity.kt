/*
 * Plays a YouTube video whose id and url arrive as intent extras built by getIntent. onCreate
 * reads the extras, then initializes the player view with a key from string resources. On success
 * the video is cued, or the screen closes if the id is empty. On failure the error, id and url are
 * published to the shared errorReasonLiveData before the screen closes, and onDestroy resets that
 * value to null.
 */
package com.obvizo.v2.core.common.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.obvizo.aquatech.R
import com.obvizo.v2.R.id
import com.obvizo.v2.core.common.utils.GBLog
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YoutubePlayerActivity : YouTubeBaseActivity() {

    val TAG: String = YoutubePlayerActivity::class.java.simpleName

    companion object {

        private const val EXTRA_YOUTUBE_VIDEO_ID = "EXTRA_YOUTUBE_VIDEO_ID"
        private const val EXTRA_YOUTUBE_VIDEO_URL = "EXTRA_YOUTUBE_VIDEO_URL"
        /**
         * Lives in the companion object, so observers can watch it without a reference to an
         * activity instance; null means no failure is pending.
         */
        val errorReasonLiveData = MutableLiveData<YoutubeInitializationResponse?>()

        fun startActivity(context: Context, videoId: String, videoUrl: String) = context.startActivity(
            getIntent(context, videoId, videoUrl))

        /**
         * Both extras are always set here; startActivity only launches this intent.
         */
        fun getIntent(context: Context, videoId: String, videoUrl: String) = Intent(
            context, YoutubePlayerActivity::class.java).apply {
            putExtra(EXTRA_YOUTUBE_VIDEO_ID, videoId)
            putExtra(EXTRA_YOUTUBE_VIDEO_URL, videoUrl)
        }
    }

    private var videoId: String? = null
    private var videoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.youtube_player_activity)
        // With no extras both fields stay null, and a missing key reads as an empty string; either
        // way the success callback sees no id and closes the screen.
        intent.extras?.also {
            videoId = it.getString(EXTRA_YOUTUBE_VIDEO_ID, "")
            videoUrl = it.getString(EXTRA_YOUTUBE_VIDEO_URL, "")
        }

        val youTubePlayerView = findViewById<YouTubePlayerView>(id.youtube_player_view)
        // The outcome arrives later through the listener below, not as a return value.
        youTubePlayerView.initialize(
            getString(R.string.maps_api_key),
            object : YouTubePlayer.OnInitializedListener {

                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    player: YouTubePlayer?,
                    wasRestored: Boolean
                ) {

                    val currentVideoId = videoId
                    if (currentVideoId.isNullOrEmpty()) {
                        GBLog.e(
                            TAG,
                            "Failed to init the youtube player : video id is empty"
                        )
                        finish()
                    } else {
                        // cueVideo loads the video without starting playback; a null player leaves
                        // nothing cued and the screen open.
                        player?.cueVideo(currentVideoId)
                    }
                }

                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider?,
                    error: YouTubeInitializationResult?
                ) {

                    // The error is posted here and cleared when this screen is destroyed, so the
                    // screen stopped behind it receives it when it starts again, and observers
                    // attaching later see null rather than a stale failure.
                    errorReasonLiveData.value = YoutubeInitializationResponse(
                        error,
                        videoId,
                        videoUrl
                    )
                    GBLog.e(TAG, "Failed to init the youtube player")
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        errorReasonLiveData.value = null
    }

    /**
     * videoId is private, so observers can read only the error and url, though it still takes part
     * in the generated equals, hashCode and toString.
     */
    data class YoutubeInitializationResponse(
        val errorReason: YouTubeInitializationResult?,
        private val videoId: String?,
        val videoUrl: String?
    )
}
