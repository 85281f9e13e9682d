/*
 * A RelativeLayout that inflates transversal_player_music_view into itself from each of its three
 * constructors, so the layout is present whichever constructor creates it. The nested params class
 * reuses the common list cell parameters and only narrows the return type of generateParameters.
 */
package com.obvizo.v2.core.common.music.ui.transversal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.obvizo.aquatech.R
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters

class TransversalPlayerSoundTitleView : RelativeLayout {

    class TransversalPlayerMusicViewUIParams: CommonListCellBaseUIParameters() {

        /**
         * The inherited fields are filled by super, then this is returned so callers keep the
         * concrete params type for chaining.
         */
        override fun generateParameters(sectionId: String?): TransversalPlayerMusicViewUIParams {
            super.generateParameters(sectionId)
            return this
        }
    }


    constructor(context: Context?) : super(context) {
        // attachToRoot is true, so the inflated children are added directly under this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.transversal_player_music_view, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.transversal_player_music_view, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.transversal_player_music_view, this, true)
    }

    fun initUI(uiParams : TransversalPlayerMusicViewUIParams) {

    }


}
