/*
 * Shows a bottom sheet with an optional title and a vertical list of content cards, built from a
 * Config passed in the fragment arguments. newInstance stores the Config, and onCreate hands it to
 * the view model before it starts collecting state. Each Content state sets the title and replaces
 * the adapter's items. Taps on simple values go back to the view model as intents, so the fragment
 * only renders state and forwards clicks.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.databinding.CommonBottomSheetContentListCardBinding
import com.galnorix.vmp.common.ui.components.di.CommonUiComponentsDIComponentHolder
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.ItemContentListCardListAdapter
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import kotlinx.parcelize.Parcelize

internal class CommonContentListCardBottomSheet : MvvmBottomSheetFragmentFragment<CommonBottomSheetContentListCardBinding, CommonContentListCardViewModel>() {

    /**
     * The whole Config, resultKey included, is stored in the fragment arguments and later passed
     * to the view model, so it must be Parcelable.
     */
    @Parcelize
    class Config(
        val title: TextResource?,
        val cardItems: List<ItemCommonContentListCardUi>,
        val resultKey: String,
    ): Parcelable

    override val component: MvvmComponent = CommonUiComponentsDIComponentHolder.component

    override val viewModel: CommonContentListCardViewModel by viewModels(factoryProducer = component::viewModelFactory)

    companion object {

        // Putting the config in the arguments lets onCreate read it back when the system recreates
        // the fragment, since fragment arguments are kept across recreation.
        fun newInstance(config: Config) = CommonContentListCardBottomSheet().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }

        private const val KEY_CONFIG = "key.config"
    }

    /**
     * Clicks are not handled here; every tap on a simple value goes to the view model as an
     * OnItemClick intent.
     */
    private val simpleItemClickHandler = object : ItemContentListSimpleValueClickListener {
        override fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple) {
            viewModel.handleIntent(CommonContentListCardScreenIntent.OnItemClick(item))
        }
    }

    /**
     * Built on first access, whether that comes from setupRecycler or from handleState, so both
     * use the same adapter instance.
     */
    private val adapter by lazyNone {
        ItemContentListCardListAdapter(
            simpleValueItemClickListener = simpleItemClickHandler,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no config is stored, setup is skipped and the view model keeps its own state; a
        // stored value of another type makes the cast throw.
        arguments?.get(KEY_CONFIG)?.let {
            viewModel.setupWithConfig(it as Config)
        }
        // This runs after setupWithConfig, so the config is handed over before state collection
        // starts.
        viewModel.state.collectWithLifecycle(lifecycleOwner = this, collector = ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = CommonBottomSheetContentListCardBinding.inflate(inflater, container, false)

    private fun bindViews() {
        setupRecycler()
    }

    private fun setupRecycler() {
        // The list is the root view of the included listScreen layout.
        requireContentBinding().listScreen.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CommonContentListCardBottomSheet.adapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // This converts 16 dp to whole pixels, so at density 2.0 it is 32 px, used as the
            // vertical gap for each item.
            val itemElementSpacesPx = resources.dpToPx(16).toInt()
            // Same space for every item position
            addItemDecoration(
                SpacerDecorator(
                    vertical = { itemElementSpacesPx },
                ),
            )
            // Only the bottom padding is replaced, with 8 dp; left, top and right keep their
            // current values. The caption bar padding is applied afterwards.
            val paddingBottom = resources.dpToPx(8).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            applyCaptionBarPadding()
        }
    }

    /**
     * Loading and Error leave the view as it is; only Content changes the title and the list.
     */
    private fun handleState(state: CommonContentListCardScreenState) {
        when (state) {
            is CommonContentListCardScreenState.Loading -> {}
            is CommonContentListCardScreenState.Content -> {
                setTitle(state.title)
                adapter.setItems(state.items)
            }
            is CommonContentListCardScreenState.Error -> {}
        }
    }
}
