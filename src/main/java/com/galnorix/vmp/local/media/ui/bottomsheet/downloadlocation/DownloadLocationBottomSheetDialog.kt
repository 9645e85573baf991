/*
 * Shows a bottom sheet with the current download location path, and tapping that path asks the
 * view model to launch a location picker. State collection starts in onCreate, but the binder it
 * writes to is only created in onViewCreated. Content states pass their path item to that binder.
 * Loading states change nothing.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.downloadlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.local.media.databinding.BottomSheetDownloadLocationBinding
import com.galnorix.vmp.local.media.di.LocalMediaUiComponent
import com.galnorix.vmp.local.media.di.LocalMediaUiComponentHolder
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathBinder
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi

class DownloadLocationBottomSheetDialog :
    MvvmBottomSheetFragmentFragment<BottomSheetDownloadLocationBinding, DownloadLocationViewModel>() {

    /**
     * Fetched from the holder once per fragment instance and cast. It also supplies the view model
     * factory below.
     */
    private val uiComponent = LocalMediaUiComponentHolder.getComponent() as LocalMediaUiComponent

    override val component: LocalMediaUiComponent get() = uiComponent

    /**
     * viewModels scopes the view model to this fragment and builds it lazily with the component's
     * factory.
     */
    override val viewModel: DownloadLocationViewModel by viewModels { component.viewModelFactory }

    /**
     * Assigned in bindViews. handleState reads it, so a Content state must not reach handleState
     * before the view has been bound.
     */
    lateinit var itemLocationPathBinder: ItemLocationPathBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToData()
    }

    private fun subscribeToData() {
        // Subscribes once per fragment creation rather than once per created view.
        viewModel.state.collectWithLifecycle(this, collector = ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        // Wraps the included locationPath layout, and is recreated each time the view is created.
        itemLocationPathBinder = ItemLocationPathBinder(requireContentBinding().locationPath)

        // The whole path row acts as the click target for choosing a new location.
        requireContentBinding().locationPath.root.setOnClickListener {
            viewModel.launchLocationPicker()
        }

        requireContentBinding().root.applyCaptionBarPadding()
    }

    /**
     * Loading leaves whatever path was bound earlier on screen.
     */
    private fun handleState(state: DownloadLocationScreenState) = when (state) {
        is DownloadLocationScreenState.Content -> bindLocationPath(state.itemLocationPathUi)
        is DownloadLocationScreenState.Loading -> Unit
    }

    private fun bindLocationPath(item: ItemLocationPathUi) {
        itemLocationPathBinder.bind(item)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetDownloadLocationBinding {
        return BottomSheetDownloadLocationBinding.inflate(inflater, container, false)
    }
}
