/*
 * Shows a bottom sheet with a vertical list of location path items supplied by its view model.
 * State collection starts in onCreate, while the list itself is wired in onViewCreated. Each
 * Content state replaces the adapter's items, and Loading changes nothing. A tap on a list item is
 * passed straight to the view model's onItemClick.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.local.media.databinding.BottomSheetInternalMediaLocationBinding
import com.galnorix.vmp.local.media.di.LocalMediaUiComponent
import com.galnorix.vmp.local.media.di.LocalMediaUiComponentHolder
import com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation.adapter.InternalMediaLocationListAdapter

internal class InternalMediaLocationBottomSheetDialog :
    MvvmBottomSheetFragmentFragment<BottomSheetInternalMediaLocationBinding, InternalMediaLocationViewModel>() {

    override val component: LocalMediaUiComponent = LocalMediaUiComponentHolder.component

    /**
     * Scoped to this fragment and built by the factory from the component, which is taken once
     * when the dialog is constructed.
     */
    override val viewModel: InternalMediaLocationViewModel by viewModels(
        factoryProducer = component::viewModelFactory
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BottomSheetInternalMediaLocationBinding.inflate(inflater, container, false)

    /**
     * Created lazily and independent of the view, so handleState can hand it items even before
     * onViewCreated has attached it to the RecyclerView.
     */
    val listAdapter by lazyNone {
        InternalMediaLocationListAdapter(viewModel::onItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() = with(requireContentBinding().recyclerLocations) {
        applyCaptionBarPadding()

        layoutManager = LinearLayoutManager(requireContext())
        adapter = listAdapter
        // Clearing first keeps exactly one spacer decorator on the list whenever this setup runs.
        // The spacing values are converted from dp only when the decorator asks for them.
        removeAllItemDecorations()
        addItemDecoration(
            SpacerDecorator(
                { resources.dpToPx(8).toInt() },
                { resources.dpToPx(24).toInt() },
            )
        )
    }

    fun handleState(state: InternalMediaLocationScreenState) {
        when (state) {
            is InternalMediaLocationScreenState.Loading -> Unit
            is InternalMediaLocationScreenState.Content -> listAdapter.setItems(state.items)
        }
    }
}
