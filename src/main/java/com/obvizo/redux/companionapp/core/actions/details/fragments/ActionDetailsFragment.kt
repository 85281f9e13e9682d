/*
 * Shows the details of one recorded action, chosen by the ID given to newInstance, inside the
 * navbar frame that CompanionBaseNavbarFragment supplies. onCreateView puts the details layout
 * into mContent and makes the back button finish the activity. onViewCreated first styles and
 * titles the three row cells through initUI. It then fills them from the action in
 * CompanionAppStore.stateData whose mActionID matches the argument. The payload, previous-state
 * and reduced-state rows each show either their JSON text in the JSON viewer or their plain text.
 */
package com.obvizo.redux.companionapp.core.actions.details.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.core.actions.details.views.ActionDetailsInfoView
import com.obvizo.redux.companionapp.core.actions.details.views.ActionDetailsRowCell
import com.obvizo.redux.companionapp.core.common.fragments.CompanionBaseNavbarFragment
import com.obvizo.redux.companionapp.core.utils.TimeParser
import com.obvizo.redux.companionapp.store.CompanionAppStore

class ActionDetailsFragment: CompanionBaseNavbarFragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the action ID and from which onViewCreated
         * reads it back.
         */
        val ARG_ID = "ID"

        /**
         * The ID travels in the arguments Bundle rather than a field, so onViewCreated finds it
         * there; an ID that matches no action leaves the rows only styled and titled.
         */
        fun newInstance(actionID: String) = ActionDetailsFragment().apply {
            val args = Bundle()
            args.putString(ARG_ID, actionID)
            arguments = args
        }

        private val LAYOUT_ID = R.layout.companion_action_details_fragment

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the details layout becomes a child of mContent, and the base
        // fragment's root, not this layout, is what gets returned.
        inflater.inflate(LAYOUT_ID, mContent, true)

        // Back closes the whole hosting activity instead of popping this fragment.
        mNavbarView.backButton.setOnClickListener {
            activity?.finish()
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Colours and titles are set before the data loop, so the loop only fills content,
        // timestamps and visibility.
        initUI(view)

        val dataList = CompanionAppStore.stateData?.actionList!!
        val id = arguments?.getString(ARG_ID)

        // Every item is checked with no early exit, so if several share the ID, the last match's
        // values are the ones left in the views.
        dataList.forEach { item ->

            if (item.mActionID == id) {
                view.findViewById<TextView>(R.id.action_details_name_text).text = item.mActionName
                requireView().findViewById<ActionDetailsInfoView>(R.id.action_info_view).apply {
                    findViewById<TextView>(R.id.tv_store_id).text = item.mStoreID
                }
                val payloadJSON = item.mPayloadJSON
                // Null or empty JSON falls back to the plain text; for example, payloadJSON = ""
                // shows mPayload in contentTextView and leaves the JSON viewer untouched.
                if (payloadJSON.isNullOrEmpty().not()) {
                    requireView().findViewById<ActionDetailsInfoView>(R.id.action_info_view).findViewById<ActionDetailsRowCell>(R.id.action_payload_view).apply {
                        jsonViewer.visibility = View.VISIBLE
                        jsonViewer.bindJson(payloadJSON!!)
                    }
                } else {
                    requireView().findViewById<ActionDetailsInfoView>(R.id.action_info_view).findViewById<ActionDetailsRowCell>(R.id.action_payload_view).apply {
                        contentTextView.visibility = View.VISIBLE
                        contentTextView.text = item.mPayload
                    }
                }

                // This row's extra-info line shows when the action was created, formatted by
                // TimeParser.
                requireView().findViewById<ActionDetailsRowCell>(R.id.previous_state_param).apply {
                    extraInfosTextView.text = TimeParser.timestampParser(item.mOnCreationTimestamp)
                }
                val prevStateJSON = item.mPreviousStateJSON
                if (prevStateJSON.isNullOrEmpty().not()) {
                    requireView().findViewById<ActionDetailsRowCell>(R.id.previous_state_param).apply {
                        jsonViewer.visibility = View.VISIBLE
                        jsonViewer.bindJson(prevStateJSON!!)
                    }
                } else {
                    requireView().findViewById<ActionDetailsRowCell>(R.id.previous_state_param).apply {
                        contentTextView.visibility = View.VISIBLE
                        contentTextView.text = item.mPreviousState
                    }
                }

                // The reduced-state row shows the reduce time instead of the creation time.
                requireView().findViewById<ActionDetailsRowCell>(R.id.reduced_state_param).apply {
                    extraInfosTextView.text = TimeParser.timestampParser(item.mOnReduceTimestamp)
                }
                val reducedStateJSON = item.mReducedStateJSON
                if (reducedStateJSON.isNullOrEmpty().not()) {
                    requireView().findViewById<ActionDetailsRowCell>(R.id.reduced_state_param).apply {
                        jsonViewer.visibility = View.VISIBLE
                        jsonViewer.bindJson(reducedStateJSON!!)
                    }
                } else {
                    requireView().findViewById<ActionDetailsRowCell>(R.id.reduced_state_param).apply {
                        contentTextView.visibility = View.VISIBLE
                        contentTextView.text = item.mReducedState
                    }
                }
            }

        }

        // The base class's onViewCreated runs only after the rows have been filled.
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * All three cells get the same colours; the payload cell is found inside the info view, while
     * the two state cells are found directly in the fragment view.
     */
    fun initUI(view: View) {

        // Only textColor is read by the row cell.
        requireView().findViewById<ActionDetailsInfoView>(R.id.action_info_view).findViewById<ActionDetailsRowCell>(R.id.action_payload_view).initUI(
            ActionDetailsRowCell.UIParams(
                Color.WHITE,
                requireContext().resources.getColor(R.color.companion_list_text_color)
            )
        )
        requireView().findViewById<ActionDetailsInfoView>(R.id.action_info_view).findViewById<ActionDetailsRowCell>(R.id.action_payload_view).titleTextView.text = "Action Payload"

        requireView().findViewById<ActionDetailsRowCell>(R.id.previous_state_param).initUI(
            ActionDetailsRowCell.UIParams(
                Color.WHITE,
                requireContext().resources.getColor(R.color.companion_list_text_color)
            )
        )
        requireView().findViewById<ActionDetailsRowCell>(R.id.previous_state_param).titleTextView.text = "Previous State"

        requireView().findViewById<ActionDetailsRowCell>(R.id.reduced_state_param).initUI(
            ActionDetailsRowCell.UIParams(
                Color.WHITE,
                requireContext().resources.getColor(R.color.companion_list_text_color)
            )
        )
        requireView().findViewById<ActionDetailsRowCell>(R.id.reduced_state_param).titleTextView.text = "Reduced State"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
