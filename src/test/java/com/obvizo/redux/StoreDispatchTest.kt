/*
 * Tests a store's dispatch path with a counter store: AddTwice needs a side effect, which turns it
 * into Add of twice its value; the reducer adds each Add to the count; Forgotten needs a side
 * effect that the store does not map.
 */
package com.obvizo.redux

import com.obvizo.dispatchAndWait
import com.obvizo.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreDispatchTest {

    data class CountState(val count: Int) : ObservableData<CountState>() {
        override fun clone() = copy()
    }

    class Add(val value: Int) : BaseActionStore()
    class AddTwice(val value: Int) : BaseActionStore(hasSideEffect = true)
    class Forgotten : BaseActionStore(hasSideEffect = true)

    class AddTwiceEffect : BaseSideEffect<AddTwice, CountState>() {
        override suspend fun run(action: AddTwice, storeState: CountState?): BaseActionStore = Add(action.value * 2)
    }

    class CountStore : BaseStoreManagement<CountState, CountStore.Selector>() {
        class Selector : BaseStoreSelector()
        override val storeId = "CountStore"
        override fun factorySelectorStore() = Selector()
        override fun initializeState() = CountState(0)
        /**
         * Only AddTwice has a side effect here, so Forgotten, which needs one, gets null.
         */
        override fun mapSideEffects(action: BaseActionStore) = if (action is AddTwice) AddTwiceEffect() else null
        override fun reduce(state: CountState?, action: BaseActionStore) =
            if (action is Add) state?.copy(count = state.count + action.value) else state
    }

    @Test
    fun sideEffectRunsThenReduceThenStateAndActionsArePublished() {
        val store = CountStore()
        assertTrue(RootStoreManagement.stores.contains(store))
        val published = ArrayList<String>()
        // observeForever gets the current value at once, so the initial state 0 is recorded first.
        store.stateLiveData.observeForever { published.add("state ${it.count}") }
        store.actionsFlow.observeForever { published.add("action ${it.actionName} at ${store.stateData?.count}") }

        store.dispatchAsyncAction(AddTwice(3))
        waitUntil { published.size == 3 }
        // Trace: AddTwice(3) becomes Add(6), the count goes from 0 to 6, then the dispatched
        // action is published under its own name, after the state, so it sees 6.
        assertEquals(listOf("state 0", "state 6", "action AddTwice at 6"), published)

        // Add has no side effect and is reduced directly: 6 + 1 = 7.
        dispatchAndWait(store, Add(1))
        assertEquals(7, store.stateData?.count)
        assertEquals("Add", store.actionsFlow.value?.actionName)
    }

    @Test
    fun actionNeedingAMissingSideEffectThrowsAndIsNotReduced() {
        val store = CountStore()
        // The dispatch throws with the action's name, and neither the state nor the action stream
        // changes.
        val error = assertThrows(Exception::class.java) { runBlocking { store.dispatchSynchAction(Forgotten()) } }
        assertTrue(error.message!!.contains("Forgotten should have a side effect"))
        assertEquals(0, store.stateData?.count)
        assertEquals(null, store.actionsFlow.value)
    }
}
