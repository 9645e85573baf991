/*
 * Bottom sheet that shows a proxy list driven by ProxyConfigViewModel's UI state. onCreate
 * subscribes to uiState and then calls viewModel.onCreate(). onViewCreated sets the title and
 * attaches the list adapter to a linear RecyclerView. Each Content state replaces the adapter's
 * items, and item clicks are routed back to viewModel.onProxyItemClick.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.feature.main.proxy.ui.databinding.FragmentBottomSheetProxyConfigBinding
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponent
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.adapter.ProxyConfigListAdapter

internal class ProxyConfigBottomSheetFragment :
    MvvmBottomSheetFragmentFragment<FragmentBottomSheetProxyConfigBinding, ProxyConfigViewModel>() {

    override val component: ProxyDIComponent = ProxyDIComponentHolder.instance.component

    /**
     * The viewModels delegate resolves on first access, in onCreate, and takes its factory from
     * the DI component, which must already be assigned.
     */
    override val viewModel: ProxyConfigViewModel by viewModels(factoryProducer = component::viewModelFactory)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSheetProxyConfigBinding = FragmentBottomSheetProxyConfigBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * There is one adapter per fragment instance, built on first access. handleState and
     * setupRecyclerView share this same instance.
     */
    private val listAdapter by lazyNone { createListAdapter() }

    private fun createListAdapter(): ProxyConfigListAdapter = ProxyConfigListAdapter(
        onProxyItemClick = viewModel::onProxyItemClick
    )

    /**
     * Idle draws nothing. Content hands its items to the adapter.
     */
    private fun handleState(state: ProxyConfigScreenState) {
        return when (state) {
            is ProxyConfigScreenState.Idle -> return
            is ProxyConfigScreenState.Content -> listAdapter.setItems(state.items)
        }
    }

    /**
     * Reads the content binding, so it may run only once the view exists, as it does from
     * onViewCreated.
     */
    private fun setupRecyclerView() = with(requireContentBinding()) {
        recycler.applyCaptionBarPadding()
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = listAdapter
    }

    private fun bindViews() {
        setTitle(TextResource.fromRes(R.string.proxy_config_title))
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is tied to this fragment's lifecycle. It is set up before
        // viewModel.onCreate() runs, so states emitted from that call reach handleState.
        viewModel.uiState.collectWithLifecycle(this, ::handleState)
        viewModel.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
