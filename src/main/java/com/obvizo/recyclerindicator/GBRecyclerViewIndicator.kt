package com.obvizo.recyclerindicator

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One row of a [GBBaseRecyclerAdapter]: it makes the cell for its data, styles it once, then fills
 * it each time the row is shown.
 */
abstract class GBRecyclerViewIndicator<V : View, D, P : BaseUIParameters>(val objectData: D) {

    abstract fun getViewCell(context: Context?, parent: ViewGroup?): V

    /**
     * Called once for each view holder, when it is created, with the parameters of the adapter's
     * section.
     */
    abstract fun initCell(gbRecyclerViewHolder: GBRecyclerViewHolder<V>?, uiParameters: P?)

    /**
     * Called at every bind. GBBaseRecyclerAdapter always passes 0 as columnPosition.
     */
    abstract fun refreshCell(viewHolder: GBRecyclerViewHolder<V>, adapter: GBBaseRecyclerAdapter<*>?,
                             uiParameters: P?, position: Int, columnPosition: Int)

    abstract fun getUIParameters(sectionId: String?): P
}
