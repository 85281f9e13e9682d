/*
 * Shows the store's action list in a GBRecyclerView. It fills the list once from the current
 * CompanionAppStore state, then refills it each time the selector's action-list LiveData emits.
 * onViewCreated must build the adapter in initializeRecyclerView before it registers the observer,
 * because the observer writes through actionListAdapter.
 */
package com.obvizo.redux.companionapp.core.actions.list.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs
import com.obvizo.recyclerindicator.GBRecyclerView
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.core.actions.list.adapters.ActionListAdapter
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.store.CompanionAppStore

class ActionsListFragment: Fragment() {

    /**
     * Accessing this before initializeRecyclerView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionListAdapter: ActionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.companion_action_list_fragment, null)
    }

    fun initializeRecyclerView() {
        // view!! only holds after onCreateView has returned a view, which is why this is called
        // from onViewCreated.
        val actionRecyclerView = view!!.findViewById<GBRecyclerView>(R.id.main_screen_recyclerview_container)
        val configsBuilder = GBBaseAdapterConfigs.Builder()
        configsBuilder.setLayoutManagerOrientation(RecyclerView.VERTICAL)
        val configs: GBBaseAdapterConfigs = configsBuilder.build()
        actionListAdapter = ActionListAdapter(context, configs, "-1")
        actionRecyclerView.setGBAdapter(actionListAdapter)




        val layoutManager = LinearLayoutManager(context)
        // Together these flags show items in reverse adapter order, with the last entry at the
        // top.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        actionRecyclerView.layoutManager = layoutManager

        // stateData is nullable, so this can pass null to addListData.
        val actionListEntitityValue = CompanionAppStore.stateData?.actionList

        actionListAdapter.addListData(actionListEntitityValue, true)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeRecyclerView()

        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume on a recreated view. Each emission calls addListData with the same true flag
        // as the initial fill.
        CompanionAppStore.selectorStore.selectorActionList().observe(viewLifecycleOwner, Observer<ArrayList<GlobalActionEntity>>() {actionListRow ->
            actionListAdapter.addListData(actionListRow, true)
        })
    }


    companion object {
        fun newInstance(): ActionsListFragment {
            return ActionsListFragment()
        }
    }

}
