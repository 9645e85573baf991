/*
 * Shows the settings main page as a list of cards. The view model comes from the factory of
 * SettingsUiComponentHolder's component; its state stream is collected from onCreate and each
 * Content state replaces the adapter's items. The toolbar and RecyclerView are set up later, in
 * onViewCreated. Taps on account profile and simple value rows are turned into
 * SettingsScreenIntent values and passed to the view model, which decides what happens next.
 */
package com.galnorix.vmp.feature.settings.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.decoration.CommonContentListCardItemDecorator
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.feature.settings.ui.R
import com.galnorix.vmp.feature.settings.ui.databinding.FragmentSettingsBinding
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponentHolder
import com.galnorix.vmp.feature.settings.ui.screen.adapter.SettingsScreenCardListAdapter
import com.galnorix.vmp.feature.settings.ui.screen.adapter.delegate.ItemAccountProfileAdapterDelegate
import com.galnorix.vmp.feature.settings.ui.screen.adapter.model.ItemAccountProfileUi

internal class SettingsScreenFragment : MvvmFragment<FragmentSettingsBinding, SettingsScreenViewModel>(), MainPageFragment {
    /**
     * Identifies this fragment as the SETTINGS page among the main pages.
     */
    override val page = MainPageFragment.Page.SETTINGS
    /**
     * The factory comes from the component getter, which reads the holder each time it is used.
     */
    override val viewModel: SettingsScreenViewModel by viewModels(factoryProducer = component::viewModelFactory)
    override val component: MvvmComponent
        get() = SettingsUiComponentHolder.component

    /**
     * The router is looked up on first use, not when the fragment is constructed.
     */
    val router: GlobalRouter by lazyNone {
        RoutingComponentHolder.router
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate, before any view exists, so a state can arrive before
        // onViewCreated; handleState only touches the adapter, never binding, so this order is
        // allowed.
        viewModel.screenState.collectWithLifecycle(this, ::handleState, Lifecycle.State.CREATED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }



    //
    // ACTION
    //

    private fun sendIntent(intent: SettingsScreenIntent) {
        viewModel.handleIntent(intent)
    }



    //
    // STATE
    //

    private fun handleState(state: SettingsScreenState) {
        // Loading leaves the list as it is; only Content changes what is shown.
        when (state) {
            is SettingsScreenState.Loading -> {}
            is SettingsScreenState.Content -> adapter.setItems(state.items)
        }
    }


    //
    // UI
    //

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            title = getString(R.string.title)
            // No back button is shown; the navigation callback returns the router to its root.
            setupNavigation(withBackButton = false) { router.backToRoot() }
            // Links the toolbar to the list that the recycler setup below configures.
            setupWithRecyclerView(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    private fun setupRecyclerView() {
        binding.listScreen.root.apply {
            applyCaptionBarPadding()

            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is needed because inside apply a plain adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@SettingsScreenFragment.adapter
            // Disables the overscroll glow and bounce at the list ends.
            overScrollMode = View.OVER_SCROLL_NEVER

            addItemDecoration(CommonContentListCardItemDecorator(resources).spacerDecorator)
        }
    }



    //
    // ADAPTER
    //

    private val adapter: SettingsScreenCardListAdapter by lazyNone {
        // Declared above the listener fields, but built lazily on first use after construction has
        // finished, so both listeners are already set when they are passed in.
        SettingsScreenCardListAdapter(
            accountProfileItemClickListener = accountProfileClickListener,
            simpleValueItemClickListener = simpleValueClickListener
        )
    }

    private val accountProfileClickListener = object : ItemAccountProfileAdapterDelegate.ClickListener {
        override fun onClick(item: ItemAccountProfileUi) {
            // Tapping the account profile item is sent as a logout intent carrying that item.
            sendIntent(SettingsScreenIntent.OnAccountProfileLogoutClick(item))
        }
    }

    private val simpleValueClickListener = object : ItemContentListSimpleValueClickListener {
        override fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple) {
            // Forwards the tapped simple row unchanged so the view model can act on it.
            sendIntent(SettingsScreenIntent.OnSimpleValueItemClick(item))
        }

    }

}
