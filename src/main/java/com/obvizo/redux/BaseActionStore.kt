package com.obvizo.redux

/**
 * Base class of every action that a store handles.
 * @param hasSideEffect the store must find a side effect for this action, or the dispatch throws
 * @param shouldLog whether the action may be written to the logs
 * @param shouldBeLogged whether the companion app records the action in its list
 */
abstract class BaseActionStore(
        val hasSideEffect: Boolean = false,
        val shouldLog: Boolean = true,
        val shouldBeLogged: Boolean = true
) {
    /**
     * The class's simple name, so every action of one class shares a name. The tests compare
     * against it.
     */
    val actionName: String
        get() = this::class.java.simpleName

    /**
     * Always the same value as shouldBeLogged.
     */
    val isCompanionAppCacheable: Boolean
        get() = shouldBeLogged
}
