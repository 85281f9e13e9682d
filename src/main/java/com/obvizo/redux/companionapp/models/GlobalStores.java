package com.obvizo.redux.companionapp.models;

import com.obvizo.redux.BaseStoreManagement;
import java.util.HashMap;

/**
 * Every store that has handled a recorded action, by store id. Its stores are kept whatever their
 * state type, so a screen can observe the state of any of them.
 */
public class GlobalStores {
    /**
     * A raw type, so stores of any state and selector types fit in one map.
     */
    public HashMap<String, BaseStoreManagement> mBaseStoresMap = new HashMap<>();
}
