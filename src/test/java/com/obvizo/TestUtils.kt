package com.obvizo

import android.os.Looper
import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.store.CompanionAppStore
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreDispatcher
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, a frame at a time, until the condition holds: store work runs on IO and
 * reduces on Main.
 */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Checked only after the condition fails, so a condition that holds at once never times
        // out.
        check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
        // Runs main-looper tasks due within the next 16 ms, about one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Gives IO threads time to progress between steps.
        Thread.sleep(5)
    }
}

/**
 * Dispatches through dispatchSynchAction and waits until it has returned.
 */
fun dispatchAndWait(store: BaseStoreManagement<*, *>, action: BaseActionStore) {
    val done = AtomicBoolean()
    // Runs off the main thread, because waitUntil has to keep running the main looper for the
    // reduce to finish.
    CoroutineScope(Dispatchers.IO).launch { store.dispatchSynchAction(action); done.set(true) }
    waitUntil { done.get() }
}

/**
 * Makes a GET request through the app's dispatcher and waits until the companion app has recorded it
 * whole, with its reduced state.
 */
fun recordRequest(url: String): GlobalActionEntity {
    // The first entry whose payload has this URL, or null until it is recorded.
    fun recorded() = CompanionAppStore.stateData!!.actionList.firstOrNull { it.getPayloadValueForKey("requestUrl") == url }
    NetworkStoreDispatcher.doGet(url, mapOf("q" to "1"))
    // The reduced state's JSON is the last field that the record gets
    waitUntil { !recorded()?.mReducedStateJSON.isNullOrEmpty() }
    return recorded()!!
}
