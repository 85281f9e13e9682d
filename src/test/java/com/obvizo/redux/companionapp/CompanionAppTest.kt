/*
 * Tests how the companion app records network store actions, with the application started as in
 * the app so the companion app is on. Each test waits for that start, then clears the history;
 * recordRequest makes a GET and waits for its full record. The tests check the record's fields,
 * the history limit, clearing, and the notification as the companion app is turned off and on.
 */
package com.obvizo.redux.companionapp

import android.app.NotificationManager
import com.obvizo.redux.companionapp.core.actions.list.activity.ActionsListActivity
import com.obvizo.redux.companionapp.store.CompanionAppAction
import com.obvizo.redux.companionapp.store.CompanionAppStore
import com.obvizo.v2.core.common.utils.network.store.Actions
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreDispatcher
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreManagement
import com.obvizo.v2.core.common.utils.network.store.data.models.RequestType
import com.obvizo.dispatchAndWait
import com.obvizo.recordRequest
import com.obvizo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompanionAppTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of the notification manager lists the notifications that are posted.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * The recorded actions, oldest first, as the history-limit test shows.
     */
    private fun history() = CompanionAppStore.stateData!!.actionList

    @Before
    fun startedAndCleared() {
        // The application turns the companion app on as it starts, which posts the notification
        waitUntil { notifications.allNotifications.size == 1 && CompanionAppController.isCompanionAppEnabled() }
        // Clearing the history here gives each test an empty start.
        dispatchAndWait(CompanionAppStore, CompanionAppAction.ClearCacheAction())
    }

    @Test
    fun requestIsRecordedWithItsStateBeforeAndAfterTheReduce() {
        val url = "https://example.test/recorded"
        val entity = recordRequest(url)

        // The expected id is the hash code of a DoRequest with the same fields as the one
        // dispatched, written as a string.
        assertEquals(Actions.DoRequest(RequestType.GET, url, mapOf("q" to "1"), -1, HashMap(), "").hashCode().toString(), entity.mActionID)
        assertEquals("NetworkStoreManagement", entity.mStoreID)
        assertEquals("DoRequest", entity.mActionName)
        assertTrue(entity.mPayload.startsWith("DoRequest(requestType=GET, requestUrl=$url"))
        assertEquals("GET", entity.getPayloadValueForKey("requestType"))
        // The URL is absent from the state taken before the reduce and present in the reduced
        // state, so the DISPATCH record is made before the network store reduces.
        assertFalse(entity.mPreviousStateJSON!!.contains(url))
        assertTrue(entity.mReducedStateJSON!!.contains("\"requestUrl\":\"$url\""))
        assertTrue(entity.mOnCreationTimestamp in 1..entity.mOnReduceTimestamp)

        val state = CompanionAppStore.stateData!!
        assertSame(NetworkStoreManagement, state.globalStores.mBaseStoresMap["NetworkStoreManagement"])
        assertEquals(listOf(entity), state.globalStoreActions.mBaseStoreActionsMap["NetworkStoreManagement"])
        // The companion's own actions, ReceiveAction among them, are never recorded
        assertEquals(listOf(entity), history())
    }

    @Test
    fun longPayloadIsCutAndHistoryStaysUnderThirty() {
        // The URL alone passes 1200 characters, so the payload text is cut to exactly 1000 while
        // the payload JSON keeps the whole URL.
        val longUrl = "https://example.test/" + "x".repeat(1200)
        val entity = recordRequest(longUrl)
        assertEquals(1000, entity.mPayload.length)
        assertTrue(entity.mPayloadJSON!!.contains(longUrl))

        for (i in 1..34) recordRequest("https://example.test/$i")
        // With the long request there are 35 records; 29 stay, so the long one and requests 1 to 5
        // are dropped and request 6 is the oldest left.
        assertEquals(29, history().size)
        assertEquals("https://example.test/6", history()[0].getPayloadValueForKey("requestUrl"))
        // Every record came from the network store, so its per-store list equals the whole
        // history.
        assertEquals(history(), CompanionAppStore.stateData!!.globalStoreActions.mBaseStoreActionsMap["NetworkStoreManagement"])
    }

    @Test
    fun clearCacheEmptiesTheHistoryAndBothMaps() {
        recordRequest("https://example.test/cleared")
        dispatchAndWait(CompanionAppStore, CompanionAppAction.ClearCacheAction())
        assertTrue(history().isEmpty())
        assertTrue(CompanionAppStore.stateData!!.globalStores.mBaseStoresMap.isEmpty())
        assertTrue(CompanionAppStore.stateData!!.globalStoreActions.mBaseStoreActionsMap.isEmpty())
    }

    @Test
    fun turningTheCompanionAppOffAndOnRemovesAndPostsItsNotification() {
        dispatchAndWait(CompanionAppStore, CompanionAppAction.SetCompanionAppStateAction(false, app))
        // Turning off clears the enabled flag and, through its side effect, removes the
        // notification.
        assertFalse(CompanionAppController.isCompanionAppEnabled())
        assertTrue(notifications.allNotifications.isEmpty())

        // Nothing is dispatched to the network store while the companion app is off
        val before = NetworkStoreManagement.stateData!!.request.requestUrl
        NetworkStoreDispatcher.doPost("https://example.test/off", null)
        Thread.sleep(200)
        waitUntil { true }
        assertEquals(before, NetworkStoreManagement.stateData!!.request.requestUrl)

        dispatchAndWait(CompanionAppStore, CompanionAppAction.SetCompanionAppStateAction(true, app))
        assertTrue(CompanionAppController.isCompanionAppEnabled())
        // single() fails unless exactly one notification is posted; its tap intent must target the
        // action list screen.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(ActionsListActivity::class.java.name, tap.component!!.className)
    }
}
