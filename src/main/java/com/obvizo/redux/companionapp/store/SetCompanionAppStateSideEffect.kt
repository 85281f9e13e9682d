package com.obvizo.redux.companionapp.store

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect

/**
 * Shows the companion notification when the companion app is turned on, and removes it when it is
 * turned off.
 */
class SetCompanionAppStateSideEffect : BaseSideEffect<CompanionAppAction.SetCompanionAppStateAction, CompanionAppState>() {
    override suspend fun run(action: CompanionAppAction.SetCompanionAppStateAction, storeState: CompanionAppState?): BaseActionStore {
        // Waits for the notification action to finish, so this action is reduced only after the
        // notification has changed.
        if (action.isEnabled)
            CompanionAppStore.dispatchSynchAction(CompanionAppAction.DisplayNotificationAction(action.context))
        else
            CompanionAppStore.dispatchSynchAction(CompanionAppAction.DismissNotificationAction(action.context))
        // Reducing this action is what sets the enabled flag.
        return action
    }
}
