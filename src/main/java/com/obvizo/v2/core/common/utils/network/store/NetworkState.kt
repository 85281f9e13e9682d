/*
 * A data-class state for the network store, pairing a request and a response holder whose fields
 * are mutable vars with defaults, so an empty state needs no arguments.
 */
package com.obvizo.v2.core.common.utils.network.store

import com.obvizo.redux.ObservableData
import com.obvizo.v2.core.common.utils.network.store.data.models.RequestType

/**
 * The last request made, and the last response received.
 */
data class NetworkState(
        val request: NetworkRequest = NetworkRequest(),
        val response: NetworkResponse = NetworkResponse()
) : ObservableData<NetworkState>() {
    override fun clone(): NetworkState {
        // copy() is shallow: the clone shares the same request and response objects.
        return this.copy()
    }
}

class NetworkRequest {
    var requestType: RequestType? = null
    var requestUrl: String? = null
    var parameters: Map<String, String>? = null
    var timeout: Int = -1
    var header: Map<String, String>? = null
    var fileNameToUpload: String? = null
}

class NetworkResponse {
    var requestUrl: String? = null
    var headers: Map<String, MutableList<String>>? = null
    var httpCode: Int = 0
}
