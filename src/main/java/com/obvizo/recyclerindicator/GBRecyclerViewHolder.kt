package com.obvizo.recyclerindicator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the cell view that an indicator made.
 */
class GBRecyclerViewHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
