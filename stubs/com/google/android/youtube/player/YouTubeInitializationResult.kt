// Stand-in for the YouTube Android Player API, which no registry serves: why a player could not
// start. The stand-in player always starts.
package com.google.android.youtube.player

enum class YouTubeInitializationResult {
    INTERNAL_ERROR
}
