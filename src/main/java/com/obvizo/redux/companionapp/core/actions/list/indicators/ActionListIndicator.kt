/*
 * Binds one GlobalActionEntity to an ActionListCell row in a GB recycler adapter. getViewCell
 * creates the cell, initCell applies its UIParams, and refreshCell fills the texts and click
 * handlers each time a row is bound. Tapping the cell container or the action title opens
 * ActionDetailsActivity for the action ID. Tapping the store title opens StoreDetailsActivity for
 * the store ID. The payload appears in the JSON viewer when mPayloadJSON is non-empty; otherwise
 * the raw mPayload text is shown.
 */
package com.obvizo.redux.companionapp.core.actions.list.indicators

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter
import com.obvizo.recyclerindicator.GBRecyclerViewHolder
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.core.actions.details.activity.ActionDetailsActivity
import com.obvizo.redux.companionapp.core.actions.list.views.ActionListCell
import com.obvizo.redux.companionapp.core.stores.details.activity.StoreDetailsActivity
import com.obvizo.redux.companionapp.core.utils.TimeParser
import com.obvizo.redux.companionapp.models.GlobalActionEntity

class ActionListIndicator(dataObject: GlobalActionEntity) : GBRecyclerViewIndicator<ActionListCell, GlobalActionEntity, ActionListCell.UIParams>(dataObject) {


    override fun getViewCell(context: Context?, parent: ViewGroup?): ActionListCell {
        return ActionListCell(context)
    }

    /**
     * A non-null holder with null uiParameters throws NullPointerException at the !!.
     */
    override fun initCell(
        gbRecyclerViewHolder: GBRecyclerViewHolder<ActionListCell>?,
        uiParameters: ActionListCell.UIParams?
    ) {
        if (gbRecyclerViewHolder != null) {

            gbRecyclerViewHolder.view?.initUI(uiParameters!!)
        }
    }

    override fun refreshCell(
        viewHolder: GBRecyclerViewHolder<ActionListCell>,
        adapter: GBBaseRecyclerAdapter<*>?,
        uiParameters: ActionListCell.UIParams?,
        position: Int,
        columnPosition: Int
    ) {

        // A holder with no view throws here, before any listener or text is set.
        val companionAppContext = viewHolder.view?.context ?: throw NullPointerException()

        // Listeners are reassigned on every refresh, so a recycled view acts on the row it is now
        // bound to. The lambdas read objectData when the click happens.
        viewHolder.view?.findViewById<RelativeLayout>(R.id.view_action_cell_container)?.setOnClickListener {
            ActionDetailsActivity.startActivity(companionAppContext, objectData.mActionID)
        }

        viewHolder.view?.findViewById<TextView>(R.id.view_action_title)?.setOnClickListener {
            ActionDetailsActivity.startActivity(companionAppContext, objectData.mActionID)
        }

        viewHolder.view?.findViewById<TextView>(R.id.view_store_title)?.setOnClickListener {
            StoreDetailsActivity.startActivity(companionAppContext, objectData.mStoreID)
        }
        viewHolder.view?.findViewById<TextView>(R.id.view_action_title)?.text = objectData.mActionName

        // The store title shows the raw store ID.
        viewHolder.view?.findViewById<TextView>(R.id.view_store_title)?.text = objectData.mStoreID

        viewHolder.view?.findViewById<TextView>(R.id.view_action_timestamp)?.text = TimeParser.timestampParser(objectData.mOnCreationTimestamp)
        val payloadText = objectData.mPayloadJSON


        val requestType = objectData.getPayloadValueForKey("requestType")
        val requestUrl = objectData.getPayloadValueForKey("requestUrl")

        // Each optional line is set back to VISIBLE in the non-empty branch because a recycled
        // view may have been hidden by an earlier row. For example, a row with requestType "GET"
        // shows "HTTP Method : GET", and a later row with no requestType bound to the same holder
        // hides that line with GONE.
        if (requestType != null && requestType != "") {
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_type)?.visibility = View.VISIBLE
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_type)?.text = "HTTP Method : $requestType"
        } else {
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_type)?.visibility = View.GONE
        }

        if (requestUrl != null && requestUrl != "") {
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_url)?.visibility = View.VISIBLE
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_url)?.text = "URL : $requestUrl"
        } else {
            viewHolder.view?.findViewById<TextView>(R.id.view_store_request_url)?.visibility = View.GONE
        }

        // The JSON viewer and the plain payload text are mutually exclusive. Whichever one is not
        // used is set to GONE, so a recycled row never shows both.
        if (payloadText != null && payloadText != "") {
            viewHolder.view?.jsonViewer?.visibility = View.VISIBLE
            viewHolder.view?.findViewById<TextView>(R.id.action_payload_text)?.visibility = View.GONE
            viewHolder.view?.jsonViewer?.bindJson(payloadText, false)
        } else {
            viewHolder.view?.findViewById<TextView>(R.id.action_payload_text)?.visibility = View.VISIBLE
            viewHolder.view?.jsonViewer?.visibility = View.GONE
            viewHolder.view?.findViewById<TextView>(R.id.action_payload_text)?.text = objectData.mPayload
        }
    }

    /**
     * sectionId is ignored, and every call returns a fresh default UIParams.
     */
    override fun getUIParameters(sectionId: String?): ActionListCell.UIParams {
        return ActionListCell.UIParams()
    }


}
