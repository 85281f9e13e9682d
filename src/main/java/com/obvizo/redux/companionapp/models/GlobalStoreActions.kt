package com.obvizo.redux.companionapp.models

/**
 * The recorded actions of each store, by store id.
 */
class GlobalStoreActions {
    /**
     * ClearCacheAction empties this map along with the action list.
     */
    var mBaseStoreActionsMap = HashMap<String, ArrayList<GlobalActionEntity>>()
}
