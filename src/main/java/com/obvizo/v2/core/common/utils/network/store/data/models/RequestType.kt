/*
 * Names the HTTP method that a network request uses: GET or POST.
 */
package com.obvizo.v2.core.common.utils.network.store.data.models

enum class RequestType {
    GET,
    POST
}
