/*
 * Posts an ongoing, low-importance notification whose tap opens the recorded actions list, then
 * returns the action unchanged for the store to reduce; DismissNotificationSideEffect cancels it
 * through the shared id.
 */
package com.obvizo.redux.companionapp.store

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.BaseSideEffect
import com.obvizo.redux.companionapp.core.actions.list.activity.ActionsListActivity

/**
 * Posts the companion notification; a tap on it opens the action list.
 */
class DisplayNotificationSideEffect : BaseSideEffect<CompanionAppAction.DisplayNotificationAction, CompanionAppState>() {

    companion object {
        /**
         * Posting again under this id replaces the notification instead of adding another.
         */
        const val NOTIFICATION_ID = 7001
        const val CHANNEL_ID = "companion_app"
    }

    override suspend fun run(action: CompanionAppAction.DisplayNotificationAction, storeState: CompanionAppState?): BaseActionStore {
        val context = action.context
        val manager = context.getSystemService(NotificationManager::class.java)
        // The channel must exist before posting on it; creating one whose id already exists adds
        // no second channel.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Companion App", NotificationManager.IMPORTANCE_LOW))
        // FLAG_UPDATE_CURRENT reuses one pending intent for request code 0 and this target;
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside one.
        val intent = PendingIntent.getActivity(context, 0,
                Intent(context, ActionsListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Companion App")
                .setContentText("Tap to see the actions of every store")
                .setContentIntent(intent)
                .setOngoing(true)
                .build()
        manager.notify(NOTIFICATION_ID, notification)
        return action
    }
}
