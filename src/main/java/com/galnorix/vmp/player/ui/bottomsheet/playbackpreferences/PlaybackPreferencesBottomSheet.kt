/*
 * Shows playback preference rows in a bottom sheet's RecyclerView and sends row taps and switch
 * toggles to the view model. It redraws the list whenever the view model emits Content state.
 * State collection starts in onCreate, before any view exists, while the RecyclerView is wired
 * later in onViewCreated. Both steps share the same lazily created adapter, so items can arrive
 * before the list is attached.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSwitchValueChangeListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.decoration.CommonContentListCardItemDecorator
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.player.databinding.FragmentBottomSheetPlaybackPreferencesBinding
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.adapter.PlaybackPreferencesCardAdapter

internal class PlaybackPreferencesBottomSheet :
    MvvmBottomSheetFragmentFragment<
            FragmentBottomSheetPlaybackPreferencesBinding,
            PlaybackPreferencesViewModel,
            >() {

    override val component: MvvmComponent = CommonPlayerComponentHolder.component
    /**
     * The view model is built through the factory of the shared player component, so its
     * dependencies come from CommonPlayerComponentHolder.component.
     */
    override val viewModel: PlaybackPreferencesViewModel by viewModels(factoryProducer = component::viewModelFactory)

    //region Adapter

    private val itemClickListener = object : ItemContentListSimpleValueClickListener {
        override fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple) {
            viewModel.onSimpleClick(item)
        }
    }

    private val itemCheckedChangeListener = object : ItemContentListSwitchValueChangeListener {
        override fun onValueChanged(item: ItemCommonContentListCardElementUi.General.Switch, isChecked: Boolean) {
            // isChecked is dropped: the view model gets only the item and must work out the new
            // value itself.
            viewModel.onSwitchClick(item)
        }
    }

    /**
     * Created on first use by either handleState or setupRecyclerView and kept as a fragment
     * field, so a recreated view reuses the same adapter and items.
     */
    private val adapter by lazyNone {
        PlaybackPreferencesCardAdapter(itemClickListener, itemCheckedChangeListener)
    }

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // handleState only touches the adapter, never the binding, so emissions that come before
        // onViewCreated still work.
        viewModel.state.collectWithLifecycle(this@PlaybackPreferencesBottomSheet, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBottomSheetPlaybackPreferencesBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentBottomSheetPlaybackPreferencesBinding.inflate(inflater, container, false)
    }

    //endregion

    //region UI setup

    private fun bindViews() {
        setupRecyclerView()
    }

    @SuppressLint("WrongConstant")
    private fun setupRecyclerView() = with(requireContentBinding().listScreen.root) {
        applyCaptionBarPadding()

        layoutManager = LinearLayoutManager(requireContext())
        // The qualified this is needed because inside with(...) a bare adapter would mean the
        // RecyclerView's own property.
        adapter = this@PlaybackPreferencesBottomSheet.adapter

        overScrollMode = ViewCompat.OVER_SCROLL_NEVER
        addItemDecoration(
            CommonContentListCardItemDecorator(resources).spacerDecorator
        )
    }

    //endregion

    //region UI state handling

    fun handleState(state: PlaybackPreferencesScreenState) {
        // Idle leaves whatever list is already shown; Content replaces the adapter's whole item
        // list at once.
        when (state) {
            is PlaybackPreferencesScreenState.Idle -> {/* Do nothing */}
            is PlaybackPreferencesScreenState.Content -> {
                adapter.items = state.items
            }
        }
    }

    //endregion
}
