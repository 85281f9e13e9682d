/*
 * Reducer for the network store over NetworkState. A DoRequest writes its fields into the current
 * request object and a PostResponse into the response object, then a copy of the state referencing
 * that same object is returned; any other action returns the state unchanged. No action maps to a
 * side effect.
 */
package com.obvizo.v2.core.common.utils.network.store

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.v2.core.common.utils.network.store.Actions.DoRequest
import com.obvizo.v2.core.common.utils.network.store.Actions.PostResponse

object NetworkStoreManagement : BaseStoreManagement<NetworkState, NetworkAppStoreSelector>() {

    override val storeId: String get() {
        return "NetworkStoreManagement"
    }

    override fun initializeState(): NetworkState = NetworkState()

    override fun factorySelectorStore(): NetworkAppStoreSelector {
        return NetworkAppStoreSelector(this)
    }

    override fun reduce(state: NetworkState?, action: BaseActionStore): NetworkState? {
        return when (action) {
            is DoRequest -> {
                // With a null state every safe call is skipped and the branch yields null.
                state?.request?.requestType = action.requestType
                state?.request?.requestUrl = action.requestUrl
                state?.request?.parameters = action.parameters
                state?.request?.timeout = action.timeout
                state?.request?.header = action.header
                state?.request?.fileNameToUpload = action.fileNameToUpload
                // copy makes a new NetworkState instance, but its request is the same object
                // mutated above.
                state?.copy(request = state.request)
            }
            is PostResponse -> {
                // Only the URL, headers and code are stored; the action's body is not written to
                // state.
                state?.response?.requestUrl = action.requestUrl
                state?.response?.headers = action.headers
                state?.response?.httpCode = action.httpCode
                state?.copy(response = state.response)
            }
            else -> state

        }
    }

    override fun mapSideEffects(action: BaseActionStore): BaseSideEffect<*, NetworkState>? {
        return null
    }
}
