/*
 * Shows a bottom sheet of ordering settings: two recycler lists of order elements and a set of
 * titled chip groups, one group per setting block. View model state is collected from onCreate,
 * and each Content emission refills both adapters and rebuilds every chip block. onViewCreated
 * sets up the recyclers, icons and title once for each view. Picking a chip sends its option id
 * back to the view model.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.databinding.CommonItemChipFilterBinding
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.utils.applyStatusBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.databinding.BottomSheetLocalMediaOrderingBinding
import com.galnorix.vmp.local.media.databinding.ItemOrderSettingBlockBinding
import com.galnorix.vmp.local.media.di.LocalMediaUiComponentHolder
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter.LocalMediaOrderSettingListAdapter
import com.galnorix.vmp.common.ui.R as CommonUiR

class LocalMediaOrderSettingsBottomSheet : MvvmBottomSheetFragmentFragment<
    BottomSheetLocalMediaOrderingBinding,
    LocalMediaOrderSettingsViewModel
>() {

    override val component: MvvmComponent = LocalMediaUiComponentHolder.component as MvvmComponent

    // The view model comes from the component's factory, so component must be set before viewModel
    // is first read.
    override val viewModel: LocalMediaOrderSettingsViewModel by viewModels(
        factoryProducer = component::viewModelFactory
    )

    // Each adapter is created once and shared by the state collector and setupRecycler, so
    // setItems reaches the adapter that is attached to the list.
    private val sourceAdapter: LocalMediaOrderSettingListAdapter by lazyNone {
        LocalMediaOrderSettingListAdapter()
    }

    private val resultAdapter: LocalMediaOrderSettingListAdapter by lazyNone {
        LocalMediaOrderSettingListAdapter()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetLocalMediaOrderingBinding {
        return BottomSheetLocalMediaOrderingBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate. Idle draws nothing, and Content replaces the list items
        // and chip blocks wholesale.
        viewModel.state.collectWithLifecycle(this, collector = { state ->
            when (state) {
                LocalMediaOrderSettingsScreenState.Idle -> Unit
                is LocalMediaOrderSettingsScreenState.Content -> {
                    sourceAdapter.setItems(state.orderSourceListItems)
                    resultAdapter.setItems(state.orderResultListItems)
                    renderBlocks(state.orderSettingBlocks)
                }
            }
        })
    }

    private fun bindViews() {
        setTitle(TextResource.fromRes(R.string.order_settings_title))

        val binding = requireContentBinding()
        // The second card shows the source items and the first card shows the result items. The
        // icons below follow the same pairing.
        setupRecycler(binding.orderListCardSecond.recyclerOrderList, sourceAdapter)
        setupRecycler(binding.orderListCardFirst.recyclerOrderList, resultAdapter)
        binding.orderListCardSecond.imageIcon.setImageResource(CommonUiR.drawable.ic_order_source)
        binding.orderListCardFirst.imageIcon.setImageResource(CommonUiR.drawable.ic_order_result)

        binding.contentContainer.applyStatusBarPadding()
    }

    private fun renderBlocks(
        blocks: List<LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock>
    ) {
        val root = requireContentBinding().contentContainer
        // Every emission discards the previous blocks, so chips and their listeners are rebuilt
        // from scratch rather than updated in place.
        root.removeAllViews()

        val inflater = LayoutInflater.from(root.context)

        blocks.forEach { block ->
            val blockBinding = ItemOrderSettingBlockBinding.inflate(
                inflater,
                root,
                false
            )
            blockBinding.textBlockTitle.setTextResource(block.title)

            block.options.forEach { option ->
                val chipBinding = CommonItemChipFilterBinding.inflate(
                    inflater,
                    blockBinding.chipGroup,
                    false
                )
                // The option id is kept in the chip's tag, and the listener reads it back to
                // report the selection.
                val chip = chipBinding.root.apply {
                    tag = option.id
                    setTextResource(option.title)
                    setChipIcon(option.icon.resolve(context))
                    // A chip starts checked only when its id equals selectedOptionId. If no option
                    // matches, the block shows no checked chip.
                    isChecked = option.id == block.selectedOptionId
                }
                blockBinding.chipGroup.addView(chip)
            }

            // The listener is attached after the chips are added, so setting isChecked above does
            // not send a selection to the view model.
            blockBinding.chipGroup.setOnCheckedStateChangeListener { group: ChipGroup, checkedIds: List<Int> ->
                val selectedChip = group.children.firstOrNull { view ->
                    view.id == checkedIds.firstOrNull()
                }

                // When the group ends up with nothing checked, checkedIds is empty and no child
                // matches, so the listener returns without calling the view model. A tag that is
                // not a String also returns here.
                val selectedId = selectedChip?.tag as? String ?: return@setOnCheckedStateChangeListener

                // Only the option id is passed on, not the block it belongs to.
                viewModel.onOptionSelected(selectedId)
            }

            root.addView(blockBinding.root)
        }
    }

    private fun setupRecycler(recyclerView: RecyclerView, listAdapter: RecyclerView.Adapter<*>) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }

        // This is 4 dp converted to pixels, for example 8 px at a density of 2.0, and it is passed
        // to SpacerDecorator.
        val verticalSpace = recyclerView.resources.dpToPx(4).toInt()
        recyclerView.addItemDecoration(SpacerDecorator({ verticalSpace }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recyclers, icons and title are set up once per view creation, unlike the chip
        // blocks, which are rebuilt on each state.
        bindViews()
    }

}
