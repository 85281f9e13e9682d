package com.obvizo

import android.os.Looper
import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseStoreManagement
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
        check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }
}

/**
 * Dispatches through dispatchSynchAction and waits until it has returned.
 */
fun dispatchAndWait(store: BaseStoreManagement<*, *>, action: BaseActionStore) {
    val done = AtomicBoolean()
    CoroutineScope(Dispatchers.IO).launch { store.dispatchSynchAction(action); done.set(true) }
    waitUntil { done.get() }
}
