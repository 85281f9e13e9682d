/*
 * Robolectric tests of the companion app's three screens: the list of recorded actions, the
 * details of one action and the details of one store. Each test starts with the companion app
 * enabled and its cache cleared. It records network requests with recordRequest, which arrive as
 * DoRequest actions of NetworkStoreManagement, and then reads the views. The details screens are
 * built from the intent that the list activity's shadow captured, so they get the same extras they
 * would get in the app.
 */
package com.obvizo.redux.companionapp.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvizo.dispatchAndWait
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.CompanionAppController
import com.obvizo.redux.companionapp.core.actions.details.activity.ActionDetailsActivity
import com.obvizo.redux.companionapp.core.actions.details.views.ActionDetailsRowCell
import com.obvizo.redux.companionapp.core.actions.list.activity.ActionsListActivity
import com.obvizo.redux.companionapp.core.stores.details.activity.StoreDetailsActivity
import com.obvizo.redux.companionapp.core.utils.TimeParser
import com.obvizo.redux.companionapp.store.CompanionAppAction
import com.obvizo.redux.companionapp.store.CompanionAppStore
import com.obvizo.recordRequest
import com.obvizo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CompanionScreensTest {

    /**
     * Built but not created: only the first test runs setup(). The others use the bare instance
     * from get() just to start the details screens, and JUnit gives each test its own controller.
     */
    private val list = Robolectric.buildActivity(ActionsListActivity::class.java)

    /**
     * Reads the text of a TextView found by id under this view; it throws if no view with that id
     * is under it.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Before
    fun started() {
        waitUntil { CompanionAppController.isCompanionAppEnabled() }
        // The counts checked below depend on this clear: two rows in the list test and one action
        // in the store test.
        dispatchAndWait(CompanionAppStore, CompanionAppAction.ClearCacheAction())
    }

    /**
     * A tall screen lets the RecyclerView lay out both rows. It creates view holders only for rows
     * that fit, so childCount could stay below 2 on a shorter screen.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun actionListShowsEachRecordedActionLiveNewestOnTopAndOpensItsDetails() {
        val activity = list.setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.main_screen_recyclerview_container)
        recordRequest("https://example.test/first")
        val second = recordRequest("https://example.test/second")
        waitUntil { rows.childCount == 2 }

        // Adapter position 1 holds the later recording. The next line checks that it is drawn
        // above position 0, which is what newest on top means here.
        val newest = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(newest.top < rows.findViewHolderForAdapterPosition(0)!!.itemView.top)
        assertEquals("DoRequest", newest.text(R.id.view_action_title))
        assertEquals("NetworkStoreManagement", newest.text(R.id.view_store_title))
        assertEquals(TimeParser.timestampParser(second.mOnCreationTimestamp), newest.text(R.id.view_action_timestamp))
        assertEquals("HTTP Method : GET", newest.text(R.id.view_store_request_type))
        assertEquals("URL : https://example.test/second", newest.text(R.id.view_store_request_url))
        assertEquals(View.GONE, newest.findViewById<View>(R.id.action_payload_text).visibility)
        // The payload is a collapsed tree
        val tree = newest.text(R.id.view_json_viewer)
        // The tree is passed as the failure message. Collapsed means only the root's children are
        // written out: requestUrl, a string, shows in full, while the nested parameters object
        // becomes {…}.
        assertTrue(tree, tree.contains("\"requestUrl\": \"https://example.test/second\"") && tree.contains("\"parameters\": {…}"))

        newest.findViewById<View>(R.id.view_action_cell_container).performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees only the
        // intent started by the click on the store title.
        assertEquals(ActionDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        newest.findViewById<View>(R.id.view_store_title).performClick()
        assertEquals(StoreDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun actionDetailsShowTheActionWithBothStatesAndBackCloses() {
        val entity = recordRequest("https://example.test/details")
        ActionDetailsActivity.startActivity(list.get(), entity.mActionID)
        // Building from the captured intent gives the activity the action id that startActivity
        // put into the intent.
        val activity = Robolectric.buildActivity(ActionDetailsActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup().get()
        val root = activity.window.decorView

        assertEquals("DoRequest", root.text(R.id.action_details_name_text))
        assertEquals("NetworkStoreManagement", root.text(R.id.tv_store_id))
        val payload = activity.findViewById<ActionDetailsRowCell>(R.id.action_payload_view)
        assertEquals("Action Payload", payload.titleTextView.text)
        assertTrue(payload.jsonViewer.text(R.id.view_json_viewer).contains("\"requestUrl\": \"https://example.test/details\""))

        val previous = activity.findViewById<ActionDetailsRowCell>(R.id.previous_state_param)
        assertEquals(TimeParser.timestampParser(entity.mOnCreationTimestamp), previous.extraInfosTextView.text)
        // The previous state comes from before this request was reduced. After the clear nothing
        // else holds this URL, so no part of it appears.
        assertFalse(previous.jsonViewer.text(R.id.view_json_viewer).contains("details"))
        val reduced = activity.findViewById<ActionDetailsRowCell>(R.id.reduced_state_param)
        assertEquals(TimeParser.timestampParser(entity.mOnReduceTimestamp), reduced.extraInfosTextView.text)
        assertTrue(reduced.jsonViewer.text(R.id.view_json_viewer).contains("\"requestUrl\": \"https://example.test/details\""))

        activity.findViewById<View>(R.id.navbar_back_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeDetailsShowTheLiveStateAndTheStoreActionsAndBackCloses() {
        recordRequest("https://example.test/store")
        StoreDetailsActivity.startActivity(list.get(), "NetworkStoreManagement")
        val activity = Robolectric.buildActivity(StoreDetailsActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup().get()
        val root = activity.window.decorView

        assertEquals("NetworkStoreManagement", root.text(R.id.navbar_title))
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_store_infos).visibility)
        assertTrue(root.text(R.id.view_json_viewer).contains("\"requestUrl\": \"https://example.test/store\""))
        val actions = root.findViewById<RecyclerView>(R.id.action_list_recyclerview)
        assertEquals(1, actions.adapter!!.itemCount)

        recordRequest("https://example.test/store/next")
        // The open screen updates on its own: a new request adds a row to the list and replaces
        // the state shown in the viewer.
        waitUntil { actions.adapter!!.itemCount == 2 }
        assertTrue(root.text(R.id.view_json_viewer).contains("\"requestUrl\": \"https://example.test/store/next\""))

        activity.findViewById<View>(R.id.navbar_back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
