package com.obvizo.redux

/**
 * Keeps every store that has been created.
 */
object RootStoreManagement {
    var logEnabled = false

    val stores = ArrayList<BaseStoreManagement<*, *>>()

    fun registerStore(store: BaseStoreManagement<*, *>) {
        // Each store adds itself when it is built, and nothing here removes one.
        stores.add(store)
    }
}
