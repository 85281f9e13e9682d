/*
 * Turns indicators into RecyclerView rows: each indicator class is a view type, the first
 * indicator of that class makes and styles the holder, and each row's own indicator fills it on
 * bind, using parameters it gives for the section id.
 */
package com.obvizo.recyclerindicator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are indicators: the kind of indicator decides the kind of cell.
 */
abstract class GBBaseRecyclerAdapter<D>(val context: Context?, val configs: GBBaseAdapterConfigs, val sectionId: String)
    : RecyclerView.Adapter<GBRecyclerViewHolder<View>>() {

    val indicators = ArrayList<GBRecyclerViewIndicator<*, D, *>>()

    // Each kind of indicator is a view type, numbered as it first shows up.
    private val viewTypes = ArrayList<Class<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun cast(indicator: GBRecyclerViewIndicator<*, D, *>) = indicator as GBRecyclerViewIndicator<View, D, BaseUIParameters>

    override fun getItemCount() = indicators.size

    override fun getItemViewType(position: Int): Int {
        val type = indicators[position].javaClass
        // Types are numbered by first appearance: classes A, B, A give types 0, 1, 0.
        if (type !in viewTypes) viewTypes.add(type)
        return viewTypes.indexOf(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GBRecyclerViewHolder<View> {
        // Any indicator of the class can build the cell, since a view type stands for a class, not
        // a row.
        val indicator = cast(indicators.first { it.javaClass == viewTypes[viewType] })
        val holder = GBRecyclerViewHolder(indicator.getViewCell(parent.context, parent))
        indicator.initCell(holder, indicator.getUIParameters(sectionId))
        return holder
    }

    override fun onBindViewHolder(holder: GBRecyclerViewHolder<View>, position: Int) {
        val indicator = cast(indicators[position])
        // This adapter always passes 0 as the column position.
        indicator.refreshCell(holder, this, indicator.getUIParameters(sectionId), position, 0)
    }
}
