/*
 * Shows a selectable list in a bottom sheet, driven by BottomSheetSelectionViewModel. onCreate
 * starts collecting publicUiState into handleState, then reads the
 * BottomSheetSelectionDialogConfig that newInstance put under KEY_CONFIG and passes it to
 * viewModel.initialize. onViewCreated attaches the RecyclerView to the shared adapter, and item
 * selections from that adapter go to viewModel.onItemSelected. A Content state sets the sheet
 * title and gives its items to the adapter, while Idle changes nothing.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.components.databinding.CommonBottomSheetSelectionListBinding
import com.galnorix.vmp.common.ui.components.di.CommonUiComponentsDIComponentHolder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.SelectionListAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx

class BottomSheetSelectionDialog : MvvmBottomSheetFragmentFragment<CommonBottomSheetSelectionListBinding, BottomSheetSelectionViewModel>() {

    override val component: MvvmComponent = CommonUiComponentsDIComponentHolder.component

    override val viewModel: BottomSheetSelectionViewModel
        by viewModels(factoryProducer = component::viewModelFactory)

    /**
     * The adapter is created on the first read of adapter, whether that read comes from
     * setupRecyclerView or applyStateContent, so both work with the same instance.
     */
    private val adapterLazy: Lazy<SelectionListAdapterDelegate> = lazyNone { createAdapter() }
    internal val adapter: SelectionListAdapterDelegate
        get() = adapterLazy.value

    private fun createAdapter(): SelectionListAdapterDelegate {
        // The bound reference evaluates viewModel when the adapter is built, so creating the
        // adapter also resolves the ViewModel.
        return SelectionListAdapterDelegate(viewModel::onItemSelected)
    }

    private fun setupRecyclerView() {
        requireContentBinding().listScreen.root.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BottomSheetSelectionDialog.adapter
            overScrollMode = View.OVER_SCROLL_NEVER

            // toInt drops any fraction of the converted value, so a result of 10.5 becomes 10.
            val edgeSpacing: Int = resources.dpToPx(24).toInt()
            val itemSpacing: Int = resources.dpToPx(4).toInt()

            // Both sizes are computed once here, so the lambdas return the same values on every
            // call.
            addItemDecoration(SpacerDecorator(
                { itemSpacing },
                { edgeSpacing }
            ))

            // Padding
            val itemSpacingBottom = resources.dpToPx(16).toInt()
            // Only the bottom padding is replaced and the other three sides keep their current
            // values. applyCaptionBarPadding runs afterwards, so it sees the 16dp bottom padding
            // already in place.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                itemSpacingBottom
            )

            applyCaptionBarPadding()
        }
    }

    private fun bindViews() {
        setupRecyclerView()
    }

    /**
     * Because this when is used as an expression, it must cover every subtype, so adding a state
     * to BottomSheetSelectionScreenState requires a new branch here.
     */
    fun handleState(state: BottomSheetSelectionScreenState) = when (state) {
        is BottomSheetSelectionScreenState.Idle -> applyStateIdle(state)
        is BottomSheetSelectionScreenState.Content -> applyStateContent(state)
    }

    private fun applyStateIdle(state: BottomSheetSelectionScreenState.Idle) {
        // No interest
    }

    /**
     * This reads only title and items from the state, and it fills the same adapter instance that
     * setupRecyclerView attaches to the list.
     */
    private fun applyStateContent(state: BottomSheetSelectionScreenState.Content) {
        setTitle(state.title)
        adapter.setItems(state.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment, not viewLifecycleOwner, is the owner, so collection follows the fragment's
        // lifecycle rather than its view's.
        viewModel.publicUiState.collectWithLifecycle(
            lifecycleOwner = this,
            collector = ::handleState
        )

        val config: BottomSheetSelectionDialogConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_CONFIG, BottomSheetSelectionDialogConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_CONFIG) as? BottomSheetSelectionDialogConfig
        }
        // This throws IllegalArgumentException if the fragment was created without newInstance or
        // the entry has another type.
        requireNotNull(config) { "Fragment requires $KEY_CONFIG argument" }
        // This runs on every onCreate, so after a configuration change the retained ViewModel
        // receives initialize again with the same config.
        viewModel.initialize(config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CommonBottomSheetSelectionListBinding {
        return CommonBottomSheetSelectionListBinding.inflate(inflater, parent, false)
    }

    companion object {
        private const val KEY_CONFIG = "key.config"

        /**
         * The config is stored in the arguments so that onCreate can read it back after the system
         * recreates the fragment.
         */
        fun newInstance(config: BottomSheetSelectionDialogConfig): BottomSheetSelectionDialog =
            BottomSheetSelectionDialog().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
    }
}
