// Stand-in for the YouTube Android Player API, which no registry serves: the activity that hosts a
// player view. It does nothing more than an Activity.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity()
