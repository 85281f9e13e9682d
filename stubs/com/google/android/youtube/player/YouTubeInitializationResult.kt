// Stand-in for the YouTube Android Player API, which no registry serves: why a player could not
// start. The stand-in player fails only where the YouTube app is not installed.
package com.google.android.youtube.player

/**
 * Only SERVICE_MISSING is defined, unlike the real enum, which has several results.
 */
enum class YouTubeInitializationResult {
    SERVICE_MISSING
}
