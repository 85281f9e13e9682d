package com.obvizo.redux

/**
 * Base class of the selectors that a store gives to read parts of its state.
 */
abstract class BaseStoreSelector
