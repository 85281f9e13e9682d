package com.obvizo.redux.companionapp.store

import com.obvizo.redux.BaseActionStore
import com.obvizo.redux.companionapp.models.GlobalActionEntity

class CompanionAppAction {
    /**
     * Not logged, because every logged action feeds this list and logging it would add noise.
     */
    data class UpdateActionList(val action: GlobalActionEntity) : BaseActionStore(shouldBeLogged = false)
}
