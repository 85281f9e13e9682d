/*
 * Shows recorded actions as list rows, one ActionListIndicator per entity, in the order given.
 */
package com.obvizo.redux.companionapp.core.actions.list.adapters

import android.content.Context
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter
import com.obvizo.redux.companionapp.core.actions.list.indicators.ActionListIndicator
import com.obvizo.redux.companionapp.models.GlobalActionEntity

/**
 * A row for each recorded action.
 */
class ActionListAdapter(context: Context?, configs: GBBaseAdapterConfigs, sectionId: String)
    : GBBaseRecyclerAdapter<GlobalActionEntity>(context, configs, sectionId) {

    /**
     * With clear false the entries are appended; a null list adds nothing but the whole list still
     * refreshes, so clear true with null empties it.
     */
    fun addListData(list: List<GlobalActionEntity>?, clear: Boolean) {
        if (clear)
            indicators.clear()
        list?.forEach { indicators.add(ActionListIndicator(it)) }
        notifyDataSetChanged()
    }
}
