package com.obvizo.v2

import android.app.Application
import com.obvizo.redux.companionapp.store.CompanionAppAction
import com.obvizo.redux.companionapp.store.CompanionAppStore
import com.obvizo.v2.core.data.content.DataManager

/**
 * Hands the application context to the content manager and turns the companion app on.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Has to run before anything calls DataManager.instance(), which throws until init has
        // run.
        DataManager.init(this)
        // Async, so onCreate does not wait for the notification to be posted.
        CompanionAppStore.dispatchAsyncAction(CompanionAppAction.SetCompanionAppStateAction(true, this))
    }
}
