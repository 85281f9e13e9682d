package com.obvizo.redux

/**
 * Base class of a store state.
 */
abstract class ObservableData<T> {
    /**
     * Data classes use copy() here, which is shallow.
     */
    abstract fun clone(): T
}
