package com.obvizo.redux.companionapp.store.effects

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect
import com.obvizo.redux.companionapp.core.utils.JsonParser
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.models.lifeCycleTypeEnum
import com.obvizo.redux.companionapp.store.CompanionAppAction
import com.obvizo.redux.companionapp.store.CompanionAppState
import com.obvizo.redux.companionapp.store.CompanionAppStore
import java.util.Calendar

/**
 * Handle receive event and record it in the companion app store
 */
class ReceiveActionEffect : BaseSideEffect<CompanionAppAction.ReceiveAction, CompanionAppState>()
{
    override suspend fun run(action: CompanionAppAction.ReceiveAction, storeState: CompanionAppState?): BaseActionStore
    {
        val actionEntitySample    : GlobalActionEntity  = GlobalActionEntity ()
        // Throws when there is no state or no action list, so every later step can assume a
        // history exists.
        val globalActionsHistory  : MutableList<GlobalActionEntity> = storeState?.actionList?.toMutableList()?:throw NullPointerException()

        // We don't want to cache the data of the companion app itself
        if(action.baseStore is CompanionAppStore)
            // The companion store's own actions are never recorded, so its UpdateActionList and
            // map dispatches do not feed back into this effect.
            return action

        // REDUCE finds the entry recorded on receive by matching the same hashCode-based ID. The
        // first match is updated; either way the method returns, skipping the map sync below, which
        // the receive step has already made.
        if(action.lifecycleType == lifeCycleTypeEnum.REDUCE) // reduce
        {
            //find the correspondent action id in the history, then attach his reduced store info
            globalActionsHistory.forEach { elmt ->
                if(elmt.mActionID == action.receivedAction.hashCode().toString())
                {
                    elmt.mOnReduceTimestamp = Calendar.getInstance().timeInMillis
                    elmt.mReducedState      = "${action.baseStore.stateData}"
                    elmt.mReducedStateJSON  = JsonParser.converToJSON(action.baseStore.stateData)
                    return action
                }
            }
            return action
        }
        else // receive
        {
            // Must be derived exactly as in the REDUCE branch, or the reduce step will never find
            // this entry.
            actionEntitySample.mActionID            = action.receivedAction.hashCode().toString()
            actionEntitySample.mStoreID             = action.baseStore.storeId // e.g store1
            actionEntitySample.mActionName          = action.receivedAction.actionName

            //set normal payload, truncated unless the full payload is forced
            if(!action.forceCompanionCacheFullPayload && action.receivedAction.toString().length > 1000)
                actionEntitySample.mPayload = action.receivedAction.toString().substring(0, 1000)
            else
                actionEntitySample.mPayload             = action.receivedAction.toString()

            //set json payload
            actionEntitySample.mPayloadJSON         = JsonParser.converToJSON(action.receivedAction)

            // The state captured here is the store state before the reducer runs. The REDUCE
            // branch later adds the state after it.
            actionEntitySample.mOnCreationTimestamp = Calendar.getInstance().timeInMillis
            actionEntitySample.mPreviousState       = "${action.baseStore.stateData}"
            actionEntitySample.mPreviousStateJSON   = JsonParser.converToJSON(action.baseStore.stateData)

            // Only received actions are appended to the history. Reduce events only amend an
            // existing entry.
            CompanionAppStore.dispatchSynchAction(CompanionAppAction.UpdateActionList(actionEntitySample))
        }

        //sync store and store action map
        CompanionAppStore.dispatchSynchAction(CompanionAppAction.UpdateStoreMap     (actionEntitySample.mStoreID, action.baseStore))
        CompanionAppStore.dispatchSynchAction(CompanionAppAction.UpdateStoreActionMap(actionEntitySample.mStoreID, actionEntitySample))

        return action
    }
}
