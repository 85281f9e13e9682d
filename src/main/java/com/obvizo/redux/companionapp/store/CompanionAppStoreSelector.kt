package com.obvizo.redux.companionapp.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.obvizo.redux.BaseStoreSelector
import com.obvizo.redux.companionapp.models.GlobalActionEntity

/**
 * Built while the store itself is built, so each selector maps the state only when it is called.
 */
class CompanionAppStoreSelector(private val store: CompanionAppStore) : BaseStoreSelector() {

    /**
     * Each call returns a new LiveData, which maps only while something observes it.
     */
    fun selectorActionList(): LiveData<ArrayList<GlobalActionEntity>> =
            Transformations.map(store.stateLiveData) { it.actionList }

    /**
     * Hands out the state's own map object, so readers see whatever is later put into it.
     */
    fun selectorStoreActionMap(): LiveData<HashMap<String, ArrayList<GlobalActionEntity>>> =
            Transformations.map(store.stateLiveData) { it.globalStoreActions.mBaseStoreActionsMap }
}
