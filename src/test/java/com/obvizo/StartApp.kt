package com.obvizo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.CompanionAppController
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric; its name keeps it out of the test suite (README: how to start it).
 * The application named in the manifest starts, the launcher activity opens, the app makes one GET
 * request through its network store, and what the screen then lists is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The application turns the companion app on asynchronously, so this waits for that before
        // launching.
        waitUntil { CompanionAppController.isCompanionAppEnabled() }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class comes from the manifest instead of being named here.
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        println("Launcher: ${activityClass.simpleName}")

        // The request goes through the network store, so the companion app records it.
        NetworkStoreDispatcher.doGet("https://example.test/api/items", mapOf("page" to "1"))
        val list = activity.findViewById<RecyclerView>(R.id.main_screen_recyclerview_container)
        // Rows show up only after the reduce on the main looper, which waitUntil runs.
        waitUntil { list.childCount > 0 }
        // The adapter holds the oldest first, so walking from the last position prints the newest
        // first. Rows with no view holder laid out are skipped.
        println("The action list shows ${list.adapter!!.itemCount} action(s), newest first:")
        (list.adapter!!.itemCount - 1 downTo 0).forEach { position ->
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@forEach
            println("----")
            visibleTexts(row).forEach { println(it) }
        }
    }

    /**
     * Hidden views and everything under them are left out. Only text views produce output.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
