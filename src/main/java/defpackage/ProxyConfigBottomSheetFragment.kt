/*
 * Shows proxy configuration entries in a RecyclerView. The view model comes from the component
 * holder's factory, and its state is collected while the fragment is started. Each Content state
 * replaces the adapter's list, while Loading changes nothing on screen. Item clicks go from the
 * adapter straight to the view model's onProxyItemClick.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

class ProxyConfigBottomSheetFragment : BaseBindingFragment<ProxyConfigBinding, ProxyConfigViewModel>() {

    private val blockFactory = ProxyConfigComponentHolder.get()

    override fun factoryProvider(): ViewModelFactoryProvider = blockFactory

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProxyConfigBinding {
        return ProxyConfigBinding.inflate(inflater, container, false)
    }

    private val viewModel: ProxyConfigViewModel by viewModels(
        factoryProducer = factoryProvider()::viewModelFactory
    )
    
    override fun viewModel(): ProxyConfigViewModel = viewModel

    /**
     * Lazy, so the view model is not touched while the fragment is constructed; the adapter is
     * built on first access.
     */
    private val adapterLazy = lazy { ProxyAdapter(viewModel()::onProxyItemClick) }
    private val adapter: ProxyAdapter get() = adapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribes before loading so the loaded state reaches handleState; loading runs on every
        // onCreate, including recreation.
        collectWhileStarted(viewModel.state, this, ::handleState)
        viewModel.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setTitle(TextResource.fromRes(resourceId = ShareIcons.string.proxy_config_title))
        setupRecycler()
    }

    private fun setupRecycler() = binding.recyclerView.run {
        applyInsets(this)
        layoutManager = LinearLayoutManager(requireContext())
        // The qualified reference picks the fragment's adapter, not the RecyclerView's own adapter
        // property that is being assigned.
        adapter = this@ProxyConfigBottomSheetFragment.adapter
    }

    /**
     * Public, and referenced as ::handleState by the collector set up in onCreate.
     */
    fun handleState(state: ProxyConfigScreenState) {
        when (state) {
            is ProxyConfigScreenState.Content -> {
                adapter.submitList(state.items)
            }
            is ProxyConfigScreenState.Loading -> {
            }
        }
    }
}
