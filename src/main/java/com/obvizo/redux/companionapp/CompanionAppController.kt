package com.obvizo.redux.companionapp

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.redux.companionapp.models.lifeCycleTypeEnum
import com.obvizo.redux.companionapp.store.CompanionAppAction
import com.obvizo.redux.companionapp.store.CompanionAppStore

/**
 * Stores report their actions to the companion app through this object.
 */
object CompanionAppController {

    /**
     * Also false while the companion store has no state yet.
     */
    fun isCompanionAppEnabled(): Boolean = CompanionAppStore.stateData?.isCompanionAppEnabled == true

    /**
     * Records the action before the caller goes on, so the entry made on DISPATCH holds the state
     * from before the reduce.
     */
    suspend fun onActionReceived(action: BaseActionStore, store: BaseStoreManagement<*, *>, lifeCycleType: lifeCycleTypeEnum) {
        CompanionAppStore.dispatchSynchAction(CompanionAppAction.ReceiveAction(action, store, lifeCycleType))
    }
}
