/*
 * Runs a search screen where the search view sends text changes and submits to SearchViewModel,
 * and the view model's effects come back to be applied to the search view or to a service item.
 * Suggestions picked through the service listener fill the query and start a search. A VK
 * service-selected effect routes that service's payload into the service container. Effect
 * collection starts in onCreate. View setup happens in onViewCreated, which also runs a query
 * passed in the arguments once, after a short delay.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnorix.vmp.feature.search.ui.components.SearchServicesChipGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragment : ViewBindingFragment<FragmentSearchBinding,SearchViewModel>(),
    Section3 {

    override val section = Section3.Kind.SEARCH

    override val viewModelFactoryProvider: ViewModelFactoryProvider = SearchComponentHolder.provider.get()

    override val viewModel: SearchViewModel by viewModels(factoryProducer = viewModelFactoryProvider::viewModelFactory)

    /**
     * Filled once by addServices; the emptiness guard there keeps a second ServiceItem out when
     * the view is recreated on the same fragment.
     */
    private val services = mutableListOf<QueryDatabase>()

    /**
     * onSelect fills the query, hides suggestions and searches; onHint only fills the text and
     * starts no search.
     */
    private val suggestionListener = object : QueryDatabase.Listener {
        override fun onSelect(query: String) {
            binding.searchView.apply {
                setQueryText(query)
                hideSuggestions()
            }
            viewModel.searchFor(query)
        }

        override fun onHint(query: String) {
            binding.searchView.setQueryText(query)
        }
    }

    /**
     * Stays null until a VK service is selected, so earlier suggestion effects update no service.
     */
    private var currentService: QueryDatabase? = null

    private fun observeEffects() {
        viewModel.effects.collectIn(this) { handleEffect(it) }
    }

    private fun handleEffect(effect: SearchEffect) {
        when (effect) {
            is SearchEffect.Suggest -> showSuggest(effect)
            is SearchEffect.ServiceSelected -> showService(effect)
            is SearchEffect.Query -> {
                binding.searchView.setQueryFromEffect(effect.text, true)
            }
        }
    }

    private fun showSuggest(effect: SearchEffect.Suggest) {
        val query = binding.searchView.query
        // Replaces the text only when the field is empty or the suggestion is empty; for example,
        // a typed "cat" stays when "cats" is suggested, but an empty suggestion clears it.
        if (query.isNullOrEmpty() || effect.text.isEmpty()) binding.searchView.setQueryFromEffect(effect.text, false)
        currentService?.update(effect.text)
    }

    private fun showService(effect: SearchEffect.ServiceSelected) {
        when (effect.serviceKind) {
            ServiceKind.VK -> {
                // Relies on addServices having added the ServiceItem before this effect arrives.
                val service = services.firstOrNull { it is ServiceItem }!!
                service as ServiceItem
                currentService = service
                service.setPayload(effect.payload)
                navigator()
                    .router()
                    .handle(R.id.service_container, service.payload)
                    .navigate()
            }
            else ->{}
        }
    }

    private fun querySubmitted(query: String) {
        val rootView = requireView()
        // Hides the keyboard and drops focus before searching, so the results are not covered by
        // the input.
        rootView.hideKeyboard()
        binding.searchView.clearFocus()
        viewModel.searchFor(query)
    }

    private fun addServices() {
        if (services.isNotEmpty()) return
        services.add(ServiceItem(suggestionListener, ServiceState()))
    }

    private fun setupSearchView() {
        binding.searchView.inited()

        val searchView = binding.searchView
        searchView.setHint(R.string.search_hint)
        searchView.setActionIcon(R.drawable.ic_clear) {
            // The action icon clears the stored search history, not the current query.
            viewModel.history().storage().clear()
        }
        searchView.setQueryChangeListener(viewModel::queryChanged)
        searchView.setQuerySubmitListener(::querySubmitted)

    }

    private fun setupChipGroup() {
        binding.servicesChipGroup.apply {
            setOnCheckedStateChangeListener { _,_->
                onServiceChecked(this)
            }
        }
    }

    private fun onServiceChecked(group: SearchServicesChipGroup) {
        // Finds the position of the checked chip among the group's children; gives -1 when no
        // child has the checked id.
        val index = group.children.indexOfFirst { it.id == group.checkedChipId }
        viewModel.selectService(index)
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater,container,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEffects()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        setupChipGroup()
        addServices()
        lifecycleScope.launch {

            delay(100L)
            val bundle = arguments ?: return@launch
            val query = bundle.getString(QUERY_PARAM)
            query?.let {
                // Nulls the stored query so that recreating the view later finds no query and does
                // not repeat the search.
                arguments?.putString(QUERY_PARAM, null)

                binding.searchView.setQueryText(it)
                querySubmitted(it)
            }
        }

    }

    companion object {
        private const val QUERY_PARAM = "param.query"

        /**
         * Puts the query into the arguments, where onViewCreated fills it in and submits it once.
         */
        fun newInstance(query: String): SearchFragment {
            val fragment = SearchFragment()
            fragment.arguments = bundleOf(
                QUERY_PARAM to query
            )
            return fragment
        }
    }
}
