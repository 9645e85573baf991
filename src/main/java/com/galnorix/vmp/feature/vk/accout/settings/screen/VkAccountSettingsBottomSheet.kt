/*
 * Bottom sheet that shows the account settings list and passes user actions to its view model.
 * Item taps and switch toggles become VkAccountSettingsScreenIntent values sent through
 * handleIntent. The view model's uiState flow is collected from onCreate and drives handleState. A
 * Content state shows the list and replaces the adapter items, an Error state shows the
 * empty-state view, and Idle changes nothing. View setup runs in onViewCreated, where the recycler
 * is configured and the error view is filled in.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.ItemContentListCardListAdapter
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSwitchValueChangeListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.decoration.CommonContentListCardItemDecorator
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.feature.vk.accout.settings.databinding.FragmentVkAccountSettingsBinding
import com.galnorix.vmp.feature.vk.accout.settings.di.VkAccountSettingsUiComponentHolder

internal class VkAccountSettingsBottomSheet : MvvmBottomSheetFragmentFragment<FragmentVkAccountSettingsBinding, VkAccountSettingsViewModel>() {

    /**
     * Taken from the shared holder; its viewModelFactory is the factory that viewModels uses
     * below.
     */
    override val component: MvvmComponent = VkAccountSettingsUiComponentHolder.component

    /**
     * Scoped to this fragment by viewModels, so the same instance is kept across configuration
     * changes.
     */
    override val viewModel by viewModels<VkAccountSettingsViewModel>(factoryProducer = component::viewModelFactory)

    private val listAdapter: ItemContentListCardListAdapter by lazyNone { createListAdapter() }

    /**
     * Both listeners only wrap the item, plus the new checked value for switches, into an intent;
     * all handling happens in the view model.
     */
    private fun createListAdapter() = ItemContentListCardListAdapter(
        simpleValueItemClickListener = object : ItemContentListSimpleValueClickListener {
            override fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple) {
                viewModel.handleIntent(VkAccountSettingsScreenIntent.OnItemClick(item))
            }
        },
        switchChangeListener = object : ItemContentListSwitchValueChangeListener {
            override fun onValueChanged(
                item: ItemCommonContentListCardElementUi.General.Switch,
                isChecked: Boolean
            ) {
                viewModel.handleIntent(VkAccountSettingsScreenIntent.OnSwitchCheckedChange(item, isChecked))
            }
        }
    )

    private val stateSwitcher by lazyNone { createStateSwitcher() }

    /**
     * The switcher gets functions rather than views, so the binding is looked up each time a state
     * is shown, not when the switcher is built.
     */
    private fun createStateSwitcher() = ScreenStateSwitcher(
        contentFn = { getContentViews() },
        errorFn = { getErrorViews() }
    )

    /**
     * Content is the list recycler alone and error is the empty-state root; each is wrapped as a
     * one-element list for the switcher.
     */
    private fun getContentViews() = requireContentBinding().listScreen.root.singletonList()

    private fun getErrorViews() = requireContentBinding().emptyState.root.singletonList()

    /**
     * Fills the empty-state view with the error icon and title during view setup, so the Error
     * branch of handleState only has to call the switcher.
     */
    private fun showEmptyState() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_error)
            .withTitle(getString(R.string.error_title))
            .bindView(requireContentBinding().emptyState.root)
    }

    private fun setupRecyclerView() {
        val recyclerView = requireContentBinding().listScreen.root

        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.addItemDecoration(
            CommonContentListCardItemDecorator(recyclerView.resources).spacerDecorator
        )
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Установка фиксированного паддинга
        val topPadding = recyclerView.resources.dpToPx(24).toInt() // 24dp
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            topPadding,
            recyclerView.paddingRight,
            recyclerView.paddingBottom
        )
        // Called after setPadding, so setPadding cannot replace the padding this call applies.
        recyclerView.applyCaptionBarPadding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVkAccountSettingsBinding {
        // attachToRoot is false because the fragment adds the returned root view itself.
        return FragmentVkAccountSettingsBinding.inflate(inflater, container, false)
    }

    private fun bindViews() {
        setupRecyclerView()
        showEmptyState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection follows the fragment's own lifecycle rather than the view's, and it is
        // registered in onCreate, before the view exists.
        viewModel.uiState.collectWithLifecycle(
            lifecycleOwner = this,
            collector = ::handleState
        )
    }

    /**
     * Content switches the visible views before it swaps the adapter's items.
     */
    fun handleState(state: VkAccountSettingsScreenState) = when (state) {
        is VkAccountSettingsScreenState.Idle -> Unit
        is VkAccountSettingsScreenState.Error -> stateSwitcher.showState(ScreenStateSwitcher.State.Error)
        is VkAccountSettingsScreenState.Content -> {
            stateSwitcher.showState(ScreenStateSwitcher.State.Content)
            listAdapter.items = state.items
        }
    }
}
