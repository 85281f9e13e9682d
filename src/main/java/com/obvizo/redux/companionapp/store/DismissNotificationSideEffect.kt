/*
 * Removes the companion notification by the id it was posted under, then returns the same action
 * so the store reduces it unchanged.
 */
package com.obvizo.redux.companionapp.store

import android.app.NotificationManager
import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect

/**
 * Removes the companion notification.
 */
class DismissNotificationSideEffect : BaseSideEffect<CompanionAppAction.DismissNotificationAction, CompanionAppState>() {
    override suspend fun run(action: CompanionAppAction.DismissNotificationAction, storeState: CompanionAppState?): BaseActionStore {
        action.context.getSystemService(NotificationManager::class.java).cancel(DisplayNotificationSideEffect.NOTIFICATION_ID)
        return action
    }
}
