/*
 * Keeps the companion app's state: whether it is enabled, a bounded history of recorded actions, a
 * map of known stores and each store's recorded actions. reduce builds the next state from
 * CompanionAppAction values, while mapSideEffects pairs four of them with side-effect classes. The
 * store map is copied before each insert, but the per-store action lists are changed in place and
 * so are shared by every snapshot that holds that map.
 */
package com.obvizo.redux.companionapp.store

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.redux.companionapp.models.GlobalStoreActions
import com.obvizo.redux.companionapp.models.GlobalStores
import com.obvizo.redux.companionapp.store.effects.ReceiveActionEffect

object CompanionAppStore : BaseStoreManagement<CompanionAppState, CompanionAppStoreSelector>() {
    /**
     * Resolves to the simple class name, so this store's ID is CompanionAppStore.
     */
    override val storeId: String get() {
        return this::class.java.simpleName
    }

    override fun showStoreLogs(): Boolean {
        return false
    }

    override fun initializeState(): CompanionAppState {
        return CompanionAppState(
                isCompanionAppEnabled = false,
                actionList = arrayListOf(),
                globalStores = GlobalStores(),
                globalStoreActions = GlobalStoreActions()
        )
    }

    /**
     * DisplayNotificationAction, DismissNotificationAction and ReceiveAction reach only their side
     * effect, since reduce has no branch for them; other actions get null.
     */
    override fun mapSideEffects(action: BaseActionStore): BaseSideEffect<*, CompanionAppState>? {
        return when (action) {
            is CompanionAppAction.ReceiveAction -> ReceiveActionEffect()
            is CompanionAppAction.SetCompanionAppStateAction -> SetCompanionAppStateSideEffect()
            is CompanionAppAction.DisplayNotificationAction -> DisplayNotificationSideEffect()
            is CompanionAppAction.DismissNotificationAction -> DismissNotificationSideEffect()
            else -> null
        }
    }

    override fun reduce(state: CompanionAppState?, action: BaseActionStore): CompanionAppState? {
        when (action) {
            is CompanionAppAction.UpdateStoreMap -> {
                val storeMap = state?.globalStores?.mBaseStoresMap
                val newStores = GlobalStores()
                // The map is copied and then wrapped in a new GlobalStores, so earlier states keep
                // their own map.
                if (action.storeID.isEmpty() || storeMap!!.containsKey(action.storeID)) {
                    // An empty ID or one already registered leaves the state as it is, so the
                    // first store object given for an ID is the one kept.
                    return state
                }
                newStores.mBaseStoresMap = HashMap(storeMap)
                newStores.mBaseStoresMap[action.storeID] = action.newBaseStore
                return state?.copy(globalStores = newStores)
            }

            is CompanionAppAction.UpdateStoreActionMap -> {
                val storeMap = state?.globalStoreActions?.mBaseStoreActionsMap
                val newStoreActions = GlobalStoreActions()
                // A known store ID extends its list, while an unknown one gets a new list holding
                // just this action.
                when (storeMap?.containsKey(action.storeID)!!) {
                    true -> {
                        // An action ID already in the list marks a repeat, so the list is left as
                        // it was.
                        for (obj in storeMap!![action.storeID]!!) {
                            if (obj.mActionID == action.newAction.mActionID) {
                                newStoreActions.mBaseStoreActionsMap = storeMap
                                return state?.copy(globalStoreActions = newStoreActions)
                            }
                        }
                        // Adds to the list inside the current map rather than to a copy, so
                        // earlier states sharing that map see the new action too.
                        storeMap[action.storeID]?.add(action.newAction)
                        newStoreActions.mBaseStoreActionsMap = storeMap
                        return state?.copy(globalStoreActions = newStoreActions)
                    }

                    else -> {
                        // The map itself is changed in place and no new state is built, so this
                        // case falls through to the final return of the same state object.
                        storeMap!!.put(action.storeID, arrayListOf())
                        storeMap[action.storeID]?.add(action.newAction)
                    }
                }
            }

            is CompanionAppAction.SetCompanionAppStateAction -> {
                return state?.copy(isCompanionAppEnabled = action.isEnabled)
            }

            is CompanionAppAction.ClearCacheAction -> {
                // Empties the history and both maps but keeps the enabled flag as it was.
                return state?.copy(
                        actionList = arrayListOf(),
                        globalStores = GlobalStores(),
                        globalStoreActions = GlobalStoreActions()
                )
            }

            is CompanionAppAction.UpdateActionList -> {
                // Appends to a copy of the list, so earlier snapshots keep their own list.
                val actionList = ArrayList(state?.actionList!!)
                actionList.add(action.action)
                // Keep the history under 30 entries, also dropping the oldest actions from the per-store lists
                while (actionList.size >= 30) {
                    // Example: 29 entries plus the new one make 30, so one pass drops the oldest
                    // and 29 remain.
                    val removedAction = actionList.removeAt(0)
                    // Works on the store's current stateData rather than the state argument,
                    // removing the dropped action from each per-store list by matching action ID.
                    this.stateData!!.globalStoreActions.mBaseStoreActionsMap.let { map ->
                        for (item in map) {
                            for (insideItem in item.value) {
                                if (removedAction.mActionID == insideItem.mActionID) {
                                    item.value.remove(insideItem)
                                    // Leaving the inner loop right after remove stops iteration
                                    // over the list it just changed, and removes at most one match
                                    // per store.
                                    break
                                }
                            }
                        }
                    }
                }
                return state.copy(actionList = actionList)
            }
        }

        // Reached by actions with no branch of their own and by the new-store case of
        // UpdateStoreActionMap.
        return state
    }

    override fun factorySelectorStore(): CompanionAppStoreSelector {
        return CompanionAppStoreSelector(this)
    }
}
