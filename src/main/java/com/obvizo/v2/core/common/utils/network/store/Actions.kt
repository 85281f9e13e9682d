/*
 * Store actions for network traffic: DoRequest describes an outgoing request and PostResponse a
 * received one, and the network store's reducer copies their fields into its state.
 */
package com.obvizo.v2.core.common.utils.network.store

import com.obvizo.redux.BaseActionStore
import com.obvizo.v2.core.common.utils.network.store.data.models.RequestType

class Actions {

    data class DoRequest(val requestType:RequestType, val requestUrl: String?, val parameters: Map<String, String>?,
                         val timeout: Int, val header: Map<String, String>?,
                         val fileNameToUpload: String?) : BaseActionStore(shouldLog = false)

    /**
     * Headers map each name to a list because an HTTP response may repeat a header name.
     */
    data class PostResponse(val requestUrl: String?, val body: String?,
                            val headers: Map<String, MutableList<String>>?,
                            val httpCode: Int) : BaseActionStore(shouldLog = false)
}
