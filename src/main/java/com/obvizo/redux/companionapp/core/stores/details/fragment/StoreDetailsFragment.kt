/*
 * Shows the details of one store, whose id arrives through the arguments bundle built by
 * newInstance. onCreateView reads that id into storeId and puts it in the navbar title.
 * onViewCreated then sets up the state section and the action list section, and both rely on
 * storeId already being set. The state section observes the store's own stateLiveData from
 * CompanionAppStore and shows it as JSON, or as plain text when JSON conversion gives nothing. The
 * action list observes the selector's per-store action map and passes this store's list to
 * ActionListAdapter. Both observers use the fragment as lifecycle owner.
 */
package com.obvizo.redux.companionapp.core.stores.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs
import com.obvizo.recyclerindicator.GBRecyclerView
import com.obvizo.redux.BaseStoreManagement
import com.obvizo.redux.ObservableData
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.core.actions.list.adapters.ActionListAdapter
import com.obvizo.redux.companionapp.core.common.fragments.CompanionBaseNavbarFragment
import com.obvizo.redux.companionapp.core.stores.details.views.StoreDetailActionListView
import com.obvizo.redux.companionapp.core.stores.details.views.StoreDetailsInfoView
import com.obvizo.redux.companionapp.core.utils.JsonParser
import com.obvizo.redux.companionapp.models.GlobalActionEntity
import com.obvizo.redux.companionapp.store.CompanionAppState
import com.obvizo.redux.companionapp.store.CompanionAppStore
import com.obvizo.redux.companionapp.views.JsonViewer

class StoreDetailsFragment : CompanionBaseNavbarFragment() {


    companion object {
        /**
         * Same key is written by newInstance and read back in onCreateView.
         */
        private const val EXTRA_STORE_ID = "EXTRA_STORE_ID"

        private val LAYOUT_ID = R.layout.companion_store_details_fragment

        fun newInstance(storeId: String) : StoreDetailsFragment {
            val fragment = StoreDetailsFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_STORE_ID, storeId)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Assigned in setupStoreActionListView before the observer that uses it is registered.
     */
    lateinit var mActionListAdapter : ActionListAdapter

    /**
     * Stays empty until onCreateView reads the argument, and only this class can change it.
     */
    var storeId  = ""
        private set


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The content layout is attached inside mContent from the base class, while the root
        // returned is the one built by super.
        inflater.inflate(LAYOUT_ID, mContent, true)

        // We retrieve parameters.
        storeId = (arguments as Bundle).getString(EXTRA_STORE_ID)!!

        mNavbarView.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The back button finishes the hosting activity instead of popping this fragment.
                activity!!.finish()
            }
        })
        mNavbarView.findViewById<TextView>(R.id.navbar_title).text = storeId

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so storeId is already set when both observers look up this
        // store.
        setupInfosView()


        setupStoreActionListView()
    }

    private fun setupInfosView(){
        requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<TextView>(R.id.tv_store_title).text = "Store State"

        requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<JsonViewer>(R.id.store_action_json_viewer).initUI()



        // If the app state, its global stores, the map or the entry for storeId is null, no
        // observer is registered and the section keeps its layout defaults.
        CompanionAppStore.stateLiveData.value?.globalStores?.mBaseStoresMap?.get(storeId)?.stateLiveData?.observe(this, object :
            Observer<ObservableData<Any>> {
            override fun onChanged(t: ObservableData<Any>?) {


                val json = JsonParser.converToJSON(t)
                // A null or empty JSON result takes the text fallback instead of the JSON viewer.
                if(json != null && json != ""){

                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<JsonViewer>(R.id.store_action_json_viewer).visibility = View.VISIBLE
                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<TextView>(R.id.tv_store_infos).visibility = View.GONE


                    // The JSON viewer is shown and filled, and the plain text view is hidden.
                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<JsonViewer>(R.id.store_action_json_viewer).bindJson(json)

                } else {
                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<TextView>(R.id.tv_store_infos).visibility = View.VISIBLE
                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<JsonViewer>(R.id.store_action_json_viewer).visibility = View.GONE
                    // The fallback text splits on each ", ", so "a=1, b=2" is shown as "a=1," and
                    // "b=2" on two lines. A null value shows as "null".
                    requireView().findViewById<StoreDetailsInfoView>(R.id.store_infos_view).findViewById<TextView>(R.id.tv_store_infos).text = t.toString().replace(", ", ",\n")
                }

            }
        })
    }

    private fun setupStoreActionListView(){
        requireView().findViewById<StoreDetailActionListView>(R.id.action_list_view).findViewById<TextView>(R.id.tv_action_list_title).text = "Store Actions"


        // Action List configuration.
        val configBuilder = GBBaseAdapterConfigs.Builder()
        configBuilder.setLayoutManagerOrientation(RecyclerView.VERTICAL)
        val actionListAdapterConfig = configBuilder.build()

        // Action List adapter.
        mActionListAdapter = ActionListAdapter(context, actionListAdapterConfig, "-1")
        requireView().findViewById<StoreDetailActionListView>(R.id.action_list_view).findViewById<GBRecyclerView>(R.id.action_list_recyclerview).setGBAdapter(mActionListAdapter)

        // Layout Manager parameters for the list.
        val layoutManager = LinearLayoutManager(context)
        // Reverse layout with stack from end puts the first adapter item at the bottom and later
        // items above it.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        requireView().findViewById<StoreDetailActionListView>(R.id.action_list_view).findViewById<GBRecyclerView>(R.id.action_list_recyclerview).layoutManager = layoutManager

        CompanionAppStore.selectorStore.selectorStoreActionMap().observe(this, object : Observer<HashMap<String, ArrayList<GlobalActionEntity>>> {
            override fun onChanged(t: HashMap<String, ArrayList<GlobalActionEntity>>?) {
                // Each map update looks up only this store's list. When the store has no entry,
                // the callback returns and leaves the adapter unchanged.
                mActionListAdapter.addListData(t!!.get(storeId) ?: return, true)
            }
        })
    }

    /**
     * Only calls super, and neither observer is removed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
