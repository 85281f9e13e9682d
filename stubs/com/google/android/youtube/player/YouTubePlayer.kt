// Stand-in for the YouTube Android Player API, which no registry serves: the player and the
// listener that hears whether the player could start.
package com.google.android.youtube.player

/**
 * Only cueVideo is declared, unlike the real interface, which has many more methods.
 */
interface YouTubePlayer {
    fun cueVideo(videoId: String)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, error: YouTubeInitializationResult?)
    }
}
