package com.obvizo.v2.core.common.cell_parameters

import com.obvizo.recyclerindicator.BaseUIParameters

/**
 * Base of the parameters that style a list cell of a section.
 */
open class CommonListCellBaseUIParameters : BaseUIParameters() {
    /**
     * Returns itself unchanged, ignoring sectionId, unless a subclass overrides it.
     */
    open fun generateParameters(sectionId: String?): CommonListCellBaseUIParameters {
        return this
    }
}
