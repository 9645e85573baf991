/*
 * Shows a radio station's channels in a three-column grid and switches between a loading
 * placeholder, the list and an error view as the view model's state changes. The station Params
 * are stored in the arguments under "key.params" by newInstance. onCreate reads them and passes
 * them to the view model, then collects uiState into handleState. The retry button reads the same
 * arguments and passes them to the view model again. Views are set up in onViewCreated, and the
 * adapter is detached from the list in onDestroyView.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.station

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.fadeToolbarOnScroll
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentRadioStationPageBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.screen.common.RadioChannelItemDecoration
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.adapter.RadioChannelAdapterDelegate
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi
import kotlinx.parcelize.Parcelize

internal class RadioStationPageFragment : MvvmFragment<FragmentRadioStationPageBinding,
        RadioStationPageViewModel>() {

    override val component: MvvmComponent = RadioIntegrationUiComponentHolder.component

    /**
     * viewModels is lazy, so the factory from component is only requested on first access, which
     * happens in onCreate when uiState is collected.
     */
    override val viewModel: RadioStationPageViewModel by viewModels(factoryProducer = component::viewModelFactory)

    /**
     * Both are created on first use and live as fragment fields, so they outlive any single view;
     * the state switcher's functions read binding each time a state is shown.
     */
    private val contentAdapter by lazyNone { createContentAdapter() }
    private val stateSwitcher by lazyNone { createStateSwitcher() }

    /**
     * A tap on the row goes to onItemClick, while the play button goes to onItemClickWithList.
     */
    private val channelItemClickListener = object : RadioChannelAdapterDelegate.ClickListener {
        override fun onItemClick(channel: RadioChannelItemUi) {
            viewModel.onItemClick(channel)
        }
         override fun onPlayClick(channel: RadioChannelItemUi) {
             viewModel.onItemClickWithList(channel)
        }
    }

    private fun createContentAdapter(): CommonAsyncDelegateAdapter {
        // Only one delegate is registered, so the list renders items that
        // RadioChannelAdapterDelegate handles.
        return CommonAsyncDelegateAdapter(
            listOf(
                RadioChannelAdapterDelegate(channelItemClickListener)
            )
        )
    }

    private fun createStateSwitcher(): ScreenStateSwitcher {
        // Function references defer the view lookup until showState runs, so the switcher can be
        // built before the binding holds views.
        return ScreenStateSwitcher(
            loadingFn = ::getLoadingViews,
            contentFn = ::getContentViews,
            errorFn = ::getErrorViews
        )
    }

    private fun getLoadingViews(): List<View> {
        return binding.placeholderScreen.root.singletonList()
    }

    private fun getContentViews(): List<View> {
        return binding.listScreen.root.singletonList()
    }

    private fun getErrorViews(): List<View> {
        return binding.emptyStateView.root.singletonList()
    }

    private fun setupEmptyView() {
        //Настраиваем плейсхолдер
        EmptyViewHelper
            .create(requireContext())
            .withIconRes(R.drawable.ic_error)
            .withTitle(getString(R.string.error_title))
            .withMessage(getString(R.string.error_message))
            .withButton(
                getString(R.string.retry)
            ) {
                // The retry button reuses the original arguments rather than any state kept by the
                // view model.
                onRetryClick(it)
            }
            .bindView(binding.emptyStateView.root)
    }

    private fun onRetryClick(view: View) {
        // The typed getParcelable overload exists from API 33; older devices use the deprecated
        // untyped call plus a safe cast, so a value of another type becomes null and fails the
        // check below.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.params", Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("key.params") as? Params
        }
        requireNotNull(params) { "Fragment requires key.params argument" }
        viewModel.setScreenParams(params)
    }

    private fun setupRecyclerView() {
        with(binding.listScreen.root) {
            applyCaptionBarPadding()
            // The span count is 3, so each row holds three channels.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = contentAdapter
            // Existing decorations are removed first, so running setup again on the same
            // RecyclerView keeps a single RadioChannelItemDecoration instead of stacking spacing.
            removeAllItemDecorations()
            addItemDecoration(RadioChannelItemDecoration(requireContext()))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            // The back button delegates to the router's goBack.
            setupNavigation(withBackButton = true, viewModel.routingProvider.router::goBack)
            // The toolbar's fade follows the scroll position of the channel list.
            fadeToolbarOnScroll(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupEmptyView()
    }

    /**
     * Error does not change the title, so the title set by the last Loading or Content state stays
     * visible. Only Content pushes items into the adapter.
     */
    fun handleState(state: RadioStationPageState) {
        when (state) {
            is RadioStationPageState.Loading -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Loading(true))
                binding.toolbar.toolbar.title = state.title

            }
            is RadioStationPageState.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                binding.toolbar.toolbar.title = state.title
                contentAdapter.setItems(state.items)
            }
            is RadioStationPageState.Error -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is bound to the fragment itself rather than the view lifecycle, and
        // handleState writes to binding.
        viewModel.uiState.collectWithLifecycle(this, ::handleState)

        //Получаем параметры из аргументов
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.params", Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("key.params") as? Params
        }
        // A missing or mistyped argument throws IllegalArgumentException here, so the fragment
        // must be built through newInstance.
        requireNotNull(params) { "Fragment requires key.params argument" }

        //Передаём параметры во viewModel страницы
        viewModel.setScreenParams(params)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRadioStationPageBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentRadioStationPageBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // The RecyclerView registers as an observer of its adapter. Clearing it here stops the
        // adapter, which outlives the view, from keeping the destroyed view alive.
        binding.listScreen.root.adapter = null
        super.onDestroyView()
    }

    /**
     * Параметры экрана
     * @property stationId ID станции
     * @property stationTitle Название станции
     */
    @Parcelize
    class Params(
        val stationId: String,
        val stationTitle: String,
    ) : Parcelable

    companion object {

        fun newInstance(params: Params): RadioStationPageFragment {
            return RadioStationPageFragment().apply {
                // This key must match the one read in onCreate and onRetryClick.
                arguments = bundleOf("key.params" to params)
            }
        }

    }

}
