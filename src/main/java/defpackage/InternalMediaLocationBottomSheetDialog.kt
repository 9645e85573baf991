/*
 * Shows locations in a RecyclerView. The view model, built by the injected content provider's
 * factory, emits screen states that handleState turns into adapter updates. States are collected
 * from onCreate through collectWhenStarted, and the list is set up in onViewCreated once the
 * binding exists. Loading leaves the current list unchanged.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * BottomSheetDialog со списком локаций.
 */
internal class InternalMediaLocationBottomSheetDialog :
    BaseBindingFragment<InternalMediaLocationBinding, InternalMediaLocationViewModel>() {

    /**
     * Read once at construction, so contentProvider() and the view model factory use this same
     * instance.
     */
    private val injectedContentProvider = ContentProviderHolder.instance.get()
    private val stateViewModel by viewModels<InternalMediaLocationViewModel> {
        injectedContentProvider.viewModelFactory()
    }

    /**
     * Created on first use from setupRecyclerView or handleState. Each item click calls the view
     * model's onItemClick.
     */
    private val adapter: LocationPathAdapter by lazy {
        LocationPathAdapter(
            onItemClick = viewModel()::onItemClick,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel().state.collectWhenStarted(this, ::handleState)
    }

    override fun contentProvider(): ContentProvider = injectedContentProvider

    override fun viewModel(): InternalMediaLocationViewModel = stateViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InternalMediaLocationBinding {
        return InternalMediaLocationBinding.inflate(inflater, container, false)
    }

    private fun initViews() {
        setupRecyclerView()
    }

    fun handleState(state: InternalMediaLocationScreenState) {
        when (state) {
            is InternalMediaLocationScreenState.Content -> {
                adapter.submitList(state.items)
            }
            is InternalMediaLocationScreenState.Loading -> {
                // Do nothing
            }
        }
    }

    fun setupRecyclerView() {
        with(binding.recyclerView) {
            applyInsets()
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because inside with(recyclerView) a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@InternalMediaLocationBottomSheetDialog.adapter
            applyDefaults()
            // Adds 8 dp of space above items and 24 dp below them, converted to pixels through
            // resources when the decoration calls the lambdas.
            addItemDecoration(
                SpacingDecoration(
                    spaceTop = {
                        resources.dpToPx(8)
                    },
                    spaceBottom = {
                        resources.dpToPx(24)
                    },
                )
            )
        }
    }
}
