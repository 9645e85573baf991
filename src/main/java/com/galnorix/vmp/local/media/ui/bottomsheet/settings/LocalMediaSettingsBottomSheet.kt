/*
 * Shows the local media settings as a list of content cards in a bottom sheet. The view model
 * publishes screen states, and `handleState` passes the items of each `Content` state to a single
 * adapter. Taps on simple value rows go straight back to the view model. State collection starts
 * in `onCreate`, before any view exists. The RecyclerView is only configured later in
 * `onViewCreated`, and it reuses the same adapter.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.ItemContentListCardListAdapter
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.decoration.CommonContentListCardItemDecorator
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.databinding.BottomSheetLocalMediaSettingsBinding
import com.galnorix.vmp.local.media.di.LocalMediaUiComponentHolder

internal class LocalMediaSettingsBottomSheet : MvvmBottomSheetFragmentFragment<BottomSheetLocalMediaSettingsBinding, LocalMediaSettingsViewModel>() {
    override val component: MvvmComponent = LocalMediaUiComponentHolder.component
    /**
     * The factory comes from `component`, which is read from `LocalMediaUiComponentHolder` when
     * the fragment is constructed.
     */
    override val viewModel: LocalMediaSettingsViewModel by viewModels(factoryProducer = component::viewModelFactory)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetLocalMediaSettingsBinding = BottomSheetLocalMediaSettingsBinding.inflate(inflater, container, false)

    /**
     * The fragment handles no clicks itself; each simple row tap is passed to
     * `viewModel.onItemClick` unchanged.
     */
    private val itemClickListener = object : ItemContentListSimpleValueClickListener {
        override fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple) {
            viewModel.onItemClick(item)
        }
    }
    /**
     * The adapter belongs to the fragment, not the view, so items set by `handleState` stay in it
     * when the view is recreated.
     */
    private val adapter = ItemContentListCardListAdapter(itemClickListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment itself is passed as the lifecycle owner. `handleState` only touches the
        // adapter and never the binding, so it can run without a view.
        viewModel.getStateFlow().collectWithLifecycle(this, ::handleState)
    }

/* Logic */

    private fun bindViews() {
        setTitle(TextResource.fromRes(R.string.local_media_settings_title))

        setupRecyclerView()
    }

    private fun setupRecyclerView() = with(requireContentBinding().listScreen.root) {
        layoutManager = LinearLayoutManager(requireContext())
        // The qualified `this` is needed because, inside `with`, plain `adapter` would mean the
        // RecyclerView's own property.
        adapter = this@LocalMediaSettingsBottomSheet.adapter
        overScrollMode = View.OVER_SCROLL_NEVER

        // Disable change animations
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Bottom padding
        val bottomPadding = resources.dpToPx(8).toInt()
        // For example, 8 dp at a density of 2.75 gives 22 px once `toInt` truncates the result.
        updatePadding(bottom = bottomPadding)

        // Decorator
        addItemDecoration(CommonContentListCardItemDecorator(resources).spacerDecorator)

        // Insets
        applyCaptionBarPadding()
    }

    /**
     * `Loading` leaves the adapter alone, so any list already shown stays visible, while `Content`
     * replaces the whole list.
     */
    fun handleState(screenState: LocalMediaSettingsScreenState) = when (screenState) {
        is LocalMediaSettingsScreenState.Content -> adapter.setItems(
            screenState.items
        )
        is LocalMediaSettingsScreenState.Loading -> Unit
    }
}
