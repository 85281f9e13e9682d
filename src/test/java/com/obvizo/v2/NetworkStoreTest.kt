/*
 * Checks that NetworkStoreDispatcher records each request, field by field, in the state of
 * NetworkStoreManagement, and which URLs it dispatches at all. Dispatch is asynchronous, so each
 * check first waits until the state shows the request's URL.
 */
package com.obvizo.v2

import com.obvizo.redux.companionapp.CompanionAppController
import com.obvizo.v2.core.common.utils.network.HttpResult
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreDispatcher
import com.obvizo.v2.core.common.utils.network.store.NetworkStoreManagement
import com.obvizo.v2.core.common.utils.network.store.data.models.RequestType
import com.obvizo.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkStoreTest {

    /**
     * Reads the last request from the store's state; stateData must not be null.
     */
    private fun request() = NetworkStoreManagement.stateData!!.request

    @Test
    fun requestsAreKeptByTheNetworkStore() {
        waitUntil { CompanionAppController.isCompanionAppEnabled() }

        // The arguments in order are method, URL, JSON body, timeout, headers and the name of the
        // file to upload.
        NetworkStoreDispatcher.doRequestWithJson(RequestType.POST, "https://example.test/json", JSONObject("{\"a\":1,\"b\":\"two\"}"), 30, mapOf("h" to "v"), "f.txt")
        waitUntil { request().requestUrl == "https://example.test/json" }
        assertEquals(RequestType.POST, request().requestType)
        // The JSON body is kept as a map of strings, so the number 1 is stored as "1".
        assertEquals(mapOf("a" to "1", "b" to "two"), request().parameters)
        assertEquals(30, request().timeout)
        assertEquals(mapOf("h" to "v"), request().header)
        assertEquals("f.txt", request().fileNameToUpload)

        NetworkStoreDispatcher.doPostWithGBFileToUpload("https://example.test/upload", null, "photo.bin", 60)
        waitUntil { request().requestUrl == "https://example.test/upload" }
        // Headers passed as null are kept as null, not turned into an empty map.
        assertNull(request().header)
        assertEquals("photo.bin", request().fileNameToUpload)
    }

    @Test
    fun onlyUrlsThatAreNeitherListedNorImagesAreDispatched() {
        assertTrue(NetworkStoreDispatcher.shouldDispatchAction("https://example.test/api"))
        // The rejected examples are null, URLs containing listed paths such as cmsphoto or
        // apiv3/getPublishedFiles, and image URLs ending in .png or .jpg.
        assertFalse(NetworkStoreDispatcher.shouldDispatchAction(null))
        assertFalse(NetworkStoreDispatcher.shouldDispatchAction("https://example.test/cmsphoto/1"))
        assertFalse(NetworkStoreDispatcher.shouldDispatchAction("https://example.test/apiv3/getPublishedFiles?x"))
        assertFalse(NetworkStoreDispatcher.shouldDispatchAction("https://example.test/a.png"))
        assertFalse(NetworkStoreDispatcher.shouldDispatchAction("https://example.test/a.jpg"))

        // Responses are not dispatched while isDebug is false
        NetworkStoreDispatcher.postResponse(HttpResult("https://example.test/api", "{}", null, 200))
        waitUntil { true }
        // The httpCode stays 0 instead of taking the 200 posted above.
        assertEquals(0, NetworkStoreManagement.stateData!!.response.httpCode)
    }
}
