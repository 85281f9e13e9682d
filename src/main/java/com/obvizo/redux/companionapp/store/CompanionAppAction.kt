/*
 * Defines the actions the companion app store handles, each a BaseActionStore subclass nested
 * under one holder class. Actions built with hasSideEffect = true are paired with side effects by
 * the store, and those passing shouldBeLogged = false are not logged, since they carry the
 * companion's own bookkeeping.
 */
package com.obvizo.redux.companionapp.store

import android.content.Context
import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.models.lifeCycleTypeEnum

class CompanionAppAction {
    /**
     * Appends one recorded action to the history, which the reducer trims to fewer than 30
     * entries.
     */
    data class UpdateActionList(val action: GlobalActionEntity) : BaseActionStore(shouldBeLogged = false)

    /**
     * Not logged, because recording it would record another one, without end.
     */
    data class ReceiveAction(val receivedAction: BaseActionStore, val baseStore: BaseStoreManagement<*, *>,
                             val lifecycleType: lifeCycleTypeEnum, val forceCompanionCacheFullPayload: Boolean = false)
        : BaseActionStore(hasSideEffect = true, shouldBeLogged = false)

    data class UpdateStoreMap(val storeID: String, val newBaseStore: BaseStoreManagement<*, *>) : BaseActionStore(shouldBeLogged = false)

    data class UpdateStoreActionMap(val storeID: String, val newAction: GlobalActionEntity) : BaseActionStore(shouldBeLogged = false)

    /**
     * Sets the enabled flag in the reducer and also runs a side effect.
     */
    data class SetCompanionAppStateAction(val isEnabled: Boolean, val context: Context) : BaseActionStore(hasSideEffect = true)

    data class DisplayNotificationAction(val context: Context) : BaseActionStore(hasSideEffect = true)

    data class DismissNotificationAction(val context: Context) : BaseActionStore(hasSideEffect = true)

    class ClearCacheAction : BaseActionStore()
}
