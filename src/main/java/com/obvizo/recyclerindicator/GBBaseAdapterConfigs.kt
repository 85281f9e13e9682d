/*
 * Holds an adapter's layout orientation, set once through a chaining builder that starts at
 * vertical, so build() with no setter call gives a vertical list.
 */
package com.obvizo.recyclerindicator

import androidx.recyclerview.widget.RecyclerView

/**
 * How a [GBRecyclerView] lays out its adapter.
 */
class GBBaseAdapterConfigs private constructor(val layoutManagerOrientation: Int) {

    class Builder {
        private var layoutManagerOrientation = RecyclerView.VERTICAL

        fun setLayoutManagerOrientation(orientation: Int): Builder {
            layoutManagerOrientation = orientation
            return this
        }

        fun build() = GBBaseAdapterConfigs(layoutManagerOrientation)
    }
}
