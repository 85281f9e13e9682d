package com.obvizo.redux.companionapp.models

/**
 * When the companion app hears of an action: as it is dispatched, or once it is reduced.
 */
enum class lifeCycleTypeEnum {
    /**
     * Comes before the reduce, so the entry can hold the previous state.
     */
    DISPATCH,
    REDUCE
}
