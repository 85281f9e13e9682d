package com.obvizo.recyclerindicator

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] that shows a [GBBaseRecyclerAdapter], laid out as its configs say.
 */
class GBRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    fun setGBAdapter(adapter: GBBaseRecyclerAdapter<*>) {
        // Each call makes a new, never-reversed linear layout manager, oriented as the adapter's
        // configs say.
        layoutManager = LinearLayoutManager(context, adapter.configs.layoutManagerOrientation, false)
        this.adapter = adapter
    }
}
