/*
 * Connects the search field and chip group to SearchViewModel, and shows service results through
 * search component facades. Text changes, submissions and chip selection go to the view model. It
 * replies with SearchEffect values, collected from onCreate. OpenService for VK makes the VK
 * facade active and puts its fragment in the results container. Later QueryChanged effects are
 * forwarded to that facade. The facade list lives as long as the fragment instance, so it outlives
 * view recreation, and initFacades fills it only once.
 */
package com.galnorix.vmp.feature.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.ui.utils.applyImePadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.hideKeyboard
import com.galnorix.vmp.feature.search.ui.databinding.FragmentSearchNewBinding
import com.galnorix.vmp.feature.search.ui.screen.SearchComponentFacade
import com.galnorix.vmp.feature.search.ui.screen.VkSearchComponentFacade
import com.galnorix.vmp.general.integration.model.item.GeneralService
import com.galnorix.vmp.vk.search.ui.screen.VkSearchComponentFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragment : Fragment(), MainPageFragment {

    override val page: MainPageFragment.Page = MainPageFragment.Page.SEARCH

    /**
     * The factory comes from createViewModelFactory, which always builds a
     * SearchViewModel.Factory.
     */
    private val viewModel by viewModels<SearchViewModel> { createViewModelFactory() }

    private val screen by viewBinding(FragmentSearchNewBinding::bind)

    private val router: GlobalRouter = RoutingComponentHolder.router

    private val facades: MutableList<SearchComponentFacade> = mutableListOf()
    /**
     * Stays null until an OpenService effect for VK arrives, so QueryChanged effects before that
     * are dropped.
     */
    private var activeFacade: SearchComponentFacade? = null

    /**
     * Passed to each facade. A hint click fills the field, clears focus and submits straight to
     * the view model without hiding the keyboard. A hint submit only fills the field.
     */
    private val searchComponentHintCallback = object : SearchComponentFacade.Callback {
        override fun onHintClick(hint: String) {
            screen.searchView.setQuery(hint)
            screen.searchView.clearFocus()
            viewModel.onQuerySubmitted(hint)
        }

        override fun onHintSubmit(hint: String) {
            screen.searchView.setQuery(hint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes before any view exists, so effects are collected even while the view is being
        // recreated.
        subscribeToData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.ui_fragment_search_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Runs in lifecycleScope, so the pending initial query is dropped if the fragment is
        // destroyed during the 100 ms delay.
        lifecycleScope.launch {
            delay(100)
            val query = arguments?.getString("param.query")
            if (query != null) {
                // Consume the initial query so it is not submitted again
                arguments?.putString("param.query", null)
                screen.searchView.setQuery(query)
                // Goes through the same path as a user submission: hide the keyboard, clear focus,
                // then notify the view model.
                querySubmitted(query)
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SearchViewModel.Factory()
    }

    private fun setupViews() {
        setupSearchView()
        setupChipGroup()

        initFacades()
    }

    private fun subscribeToData() {
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    private fun handleEffect(effect: SearchEffect) {
        when (effect) {
            is SearchEffect.OpenService -> openService(effect)
            is SearchEffect.QueryChanged -> queryChanged(effect)
        }
    }

    private fun openService(effect: SearchEffect.OpenService) {
        when (effect.service) {
            GeneralService.VK -> {
                // Looks up the VK facade added by initFacades; the cast follows the type check in
                // the lambda.
                val vkFacade = facades.firstOrNull { it is VkSearchComponentFacade }!! as VkSearchComponentFacade
                activeFacade = vkFacade
                vkFacade.setQuery(effect.query)
                // Replace removes whatever is in results_container; the same fragment instance is
                // reused on every VK OpenService.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.results_container, vkFacade.vkSearchComponentFragment)
                    .commit()
            }

            else -> {}
        }
    }

    private fun queryChanged(effect: SearchEffect.QueryChanged) {
        activeFacade?.search(effect.query)
    }

    private fun querySubmitted(query: String) {
        requireView().hideKeyboard()
        screen.searchView.clearFocus()
        viewModel.onQuerySubmitted(query)
    }

    private fun initFacades() {
        // Keeps one facade per fragment instance, so a recreated view does not create a second
        // VkSearchComponentFragment.
        if (facades.isNotEmpty()) return
        facades += VkSearchComponentFacade(
            searchComponentHintCallback,
            VkSearchComponentFragment(),
        )
    }

    private fun setupSearchView() {
        with(screen.searchView) {
            applyImePadding()
            setHint(R.string.feature_search_view_hint)
            // Tapping the icon sends the router back to its root screen.
            setIconResource(R.drawable.feature_search_icon_24) { router.backToRoot() }
            setQueryChangeListener(viewModel::onQueryChanged)
            setQuerySubmitListener(::querySubmitted)
        }
    }

    private fun setupChipGroup() {
        screen.chipGroup.apply {
            setOnCheckedStateChangeListener { _, _ ->
                val index = children.indexOfFirst { it.id == checkedChipId }
                viewModel.selectService(index)
            }
        }
    }

    companion object {
        fun newInstance(query: String?): SearchFragment {
            return SearchFragment().apply {
                // A null query is stored as null, so onViewCreated submits nothing at start.
                arguments = bundleOf(
                    "param.query" to query,
                )
            }
        }
    }
}
