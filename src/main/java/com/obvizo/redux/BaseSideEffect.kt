package com.obvizo.redux

/**
 * Work that a store runs for an action before reducing it: it returns the action to reduce.
 */
abstract class BaseSideEffect<out ActionType : BaseActionStore, StateType> {
    /**
     * The store reduces the returned action, not the one passed in.
     */
    abstract suspend fun run(action: @UnsafeVariance ActionType, storeState: StateType?): BaseActionStore
}
