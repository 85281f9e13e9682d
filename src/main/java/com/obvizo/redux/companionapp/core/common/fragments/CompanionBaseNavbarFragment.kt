/*
 * Inflates the shared navbar layout and gives subclasses its navbar and content container to fill.
 */
package com.obvizo.redux.companionapp.core.common.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvizo.redux.R
import com.obvizo.redux.companionapp.core.common.views.CompanionNavbarView

/**
 * A companion screen under the navbar: subclasses inflate their content into [mContent].
 */
open class CompanionBaseNavbarFragment : Fragment() {

    /**
     * Both are set in onCreateView; reading them earlier throws, as they are lateinit.
     */
    lateinit var mNavbarView: CompanionNavbarView
    lateinit var mContent: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        val root = inflater.inflate(R.layout.companion_base_navbar_fragment, container, false)
        mNavbarView = root.findViewById(R.id.companion_navbar)
        mContent = root.findViewById(R.id.companion_content)
        return root
    }
}
