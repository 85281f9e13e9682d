package com.obvizo.redux

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvizo.redux.companionapp.CompanionAppController
import com.obvizo.redux.companionapp.models.lifeCycleTypeEnum
import com.obvizo.redux.companionapp.store.CompanionAppStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * **BaseStoreManagement class** \
 * It's the main class to handle store logic.
 * Each store has to extend [BaseStoreManagement], that handle all Redux actions / reduce / effect.
 * It's a [ViewModel] class to keep store and react from outside
 *
 */
abstract class BaseStoreManagement<StateType: ObservableData<StateType>, SelectorStore: BaseStoreSelector>
    : ViewModel() {

    companion object {
        val TAG = "GBRedux.store"
    }

    /**
     * Evaluated during the base constructor, before any subclass property is initialised, so
     * factorySelectorStore() must not read subclass fields.
     */
    val selectorStore: SelectorStore = factorySelectorStore()

    /**
     * Registration happens before mutableStateData is assigned, so at this point stateData is
     * still null.
     */
    init {
        // Register the new store to list
        RootStoreManagement.registerStore(this)
    }

    /**
     * initializeState() also runs from the base constructor, so it must not rely on subclass
     * fields either.
     */
    private val mutableStateData = MutableLiveData(initializeState())
    /**
     * Provide State LiveData, that's send the current state data when value changed.
     */
    val stateLiveData: LiveData<StateType> = mutableStateData

    /**
     * Provide current State Data from store state
     */
    val stateData
        get() = mutableStateData.value

    /**
     * Receives each action only after its reduce has finished, so an observer reading stateData
     * sees the updated state.
     */
    val actionsFlow = MutableLiveData<BaseActionStore>()

    /**
     * The StoreId, to identify which Store is reacting
     */
    abstract val storeId: String
    /**
     * Function to create Selector Store
     */
    protected abstract fun factorySelectorStore(): SelectorStore
    /**
     * Function to initialize the State of the Store.
     */
    protected abstract fun initializeState(): StateType
    /**
     * Function that manage the reduction of actions.
     * Each action has to have case with new state set.
     */
    protected abstract fun reduce(state: StateType?, action: BaseActionStore): StateType?
    protected abstract fun mapSideEffects(action: BaseActionStore): BaseSideEffect<*, StateType>?

    // Should show logs for this store
    open fun showStoreLogs() = true

    /**
     * Keyed by actionName, so the first action of a given name decides the effect reused for every
     * later action with that name.
     */
    private val mapEffects: MutableMap<String, BaseSideEffect<*, StateType>?> = Collections.synchronizedMap(HashMap())

    private suspend fun onActionReceived(action: BaseActionStore) {
        if (RootStoreManagement.logEnabled && showStoreLogs()) {
            Log.d(TAG, "$storeId - onActionReceived: ${action.actionName}")
        }

        // Check is store has the side effect, for given action
        // The effect is kept in map variable to optimize the process
        val actionSideEffect = getSideEffect(action)

        // Fires with the original action, before any side effect replaces it.
        if(CompanionAppStore.stateData?.isCompanionAppEnabled == true && action.isCompanionAppCacheable)
            CompanionAppController.onActionReceived(action, this, lifeCycleTypeEnum.DISPATCH)
        val actionToReduce = if (actionSideEffect != null) {
            // Run Side Effect if found
            if (RootStoreManagement.logEnabled && showStoreLogs()) {
                Log.d(TAG, "$storeId - onActionReceived - Run actionSideEffect: ${action.actionName}")
            }
            // Runs on the dispatcher of the caller (IO or Default), with the state as it was when
            // the action arrived; its result is what gets reduced.
            actionSideEffect.run(action, stateData)
        } else {
            action
        }

        onReduceByAction(actionToReduce)
    }

    /**
     * setValue on LiveData must be called on the main thread, hence the switch before reducing.
     */
    private suspend fun onReduceByAction(action: BaseActionStore) {
        // Use Main dispatcher to run in Main thread
        withContext(Dispatchers.Main) {
            // Run reduce function to update state
            mutableStateData.value = reduce(mutableStateData.value, action)
        }
        // Fires with the reduced action, which may be the one returned by the side effect rather
        // than the dispatched one.
        if(CompanionAppStore.stateData?.isCompanionAppEnabled == true && action.isCompanionAppCacheable)
            CompanionAppController.onActionReceived(action, this, lifeCycleTypeEnum.REDUCE)
        if (RootStoreManagement.logEnabled && showStoreLogs()) {
            Log.d(TAG, "$storeId - onReduceByAction: ${action.actionName} State: ${mutableStateData.value}")
        }
    }

    /**
     * A stored null reads the same as a missing key, so actions without an effect call
     * mapSideEffects again on every dispatch.
     */
    private fun getSideEffect(action: BaseActionStore): BaseSideEffect<*, StateType>? {
        // Get effect saved in map
        var actionSideEffect = mapEffects[action.actionName]
        // Check if there is no stored effect, createEffect to check with action
        if (actionSideEffect == null) {
            // mapSideEffects should create side effect from action
            actionSideEffect = mapSideEffects(action)
            // If action require a side effect, and we didn't find it
            // Throw because there might be a missing Side Effect declaration
            if (actionSideEffect == null && action.hasSideEffect) {
                // Thrown inside the dispatch coroutine, so the action is neither reduced nor
                // published to actionsFlow.
                throw Exception("Action ${action.actionName} should have a side effect but didn't found any. Remove the 'hasSideEffect' property from the action or implement the Side Effect")
            }
            // Keep the effect found for this action name in map
            mapEffects[action.actionName] = actionSideEffect
        }
        return actionSideEffect
    }

    /**
     * Main action dispatcher store function.
     * Used to dispatch an action, to start redux flow.
     * @param action The action to dispatch
     */
    fun dispatchAsyncAction(action: BaseActionStore) {
        // Each call starts its own scope, tied to no lifecycle, so two quick dispatches may be
        // reduced in either order.
        CoroutineScope(Dispatchers.IO).launch {
            if (RootStoreManagement.logEnabled && showStoreLogs()) {
                Log.d(TAG, "$storeId - dispatchAction: $action")
            }
            onActionReceived(action)
            withContext(Dispatchers.Main){
                actionsFlow.value = action
            }
        }
    }

    /**
     * Dispatch an action and suspend until it has been reduced.
     * @param action The action to dispatch
     */
    suspend fun dispatchSynchAction(action: BaseActionStore) {
        // Unlike dispatchAsyncAction, the caller resumes only after reduce and the actionsFlow
        // update have both completed.
        withContext(Dispatchers.Default){
            if (RootStoreManagement.logEnabled && showStoreLogs()) {
                Log.d(TAG, "$storeId - dispatchAction: $action")
            }
            onActionReceived(action)
            withContext(Dispatchers.Main){
                actionsFlow.value = action
            }
        }
    }
}
