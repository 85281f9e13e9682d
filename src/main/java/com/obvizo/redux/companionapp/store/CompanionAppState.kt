/*
 * Holds the companion store's state: an enabled flag, the recorded action history and the
 * per-store maps. clone relies on copy, which is shallow, so the clone shares the list and maps.
 */
package com.obvizo.redux.companionapp.store

import com.obvizo.redux.ObservableData
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.models.GlobalStoreActions
import com.obvizo.redux.companionapp.models.GlobalStores

data class CompanionAppState(
        val isCompanionAppEnabled: Boolean,
        val actionList: ArrayList<GlobalActionEntity>,
        val globalStores: GlobalStores,
        val globalStoreActions: GlobalStoreActions
) : ObservableData<CompanionAppState>() {
    override fun clone(): CompanionAppState {
        return this.copy()
    }
}
