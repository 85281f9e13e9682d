package com.obvizo.recyclerindicator

/**
 * Base class of the parameters that style a cell of a list.
 */
abstract class BaseUIParameters
