/*
 * Bottom sheet fragment that shows a titled list of cards supplied through a parcelable config.
 * newInstance puts the config into the fragment arguments. onCreate reads it back and hands it to
 * the view model before collecting its state. Each Loaded state then sets the title and submits
 * the items to the adapter. Card clicks travel back to the view model as item-click events.
 */
package defpackage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.parcelize.Parcelize

/**
 * Common bottom sheet with list of card data items.
 */
internal class CommonContentListCardBottomSheet :
    BaseBindingFragment<CommonContentListCardBinding, CommonContentListCardViewModel>() {

    override val factoryProvider: ViewModelFactoryProvider = ViewModelFactoryProviderHolder.provider.get()

    /**
     * Created lazily from the shared factory on first access, and the viewModel override below
     * returns this same instance.
     */
    private val cardViewModel by viewModels<CommonContentListCardViewModel>(
        factoryProducer = factoryProvider::viewModelFactory
    )

    /**
     * Forwards each tapped card to the view model rather than handling it in the fragment.
     */
    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem.Content.Card) {
            viewModel.onEvent(
                event = ListEntry.ItemClick(item)
            )
        }
    }

    private val adapter: SettingsAdapter by lazy {
        SettingsAdapter(
            clickListener = itemClickListener
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonContentListCardBinding {
        return CommonContentListCardBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override val viewModel: CommonContentListCardViewModel get() = cardViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The config is set before the state flow is collected, so the first Loaded state is built
        // from it. With no arguments or no config, the view model is left unconfigured.
        arguments?.let { bundle ->
            val config = bundle.get(KEY_CONFIG) as Config?

            if (config != null) {
                viewModel.setConfig(config)
            }
        }

        viewModel.stateFlow()
            .collectWithLifecycle(owner = this, collector = ::handleState)
    }

    fun handleState(state: CommonContentListCardScreenState) {
        // Loading and Idle change nothing, so the list keeps showing whatever was last submitted.
        when (state) {
            is CommonContentListCardScreenState.Loading -> Unit

            is CommonContentListCardScreenState.Loaded -> {
                setTitle(state.title)
                adapter.submitList(state.items)
            }

            is CommonContentListCardScreenState.Idle -> Unit
        }
    }

    private fun setUpView() {
        setUpRecyclerView()
    }

    fun setUpRecyclerView() {
        with(binding.list.root) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CommonContentListCardBottomSheet.adapter
            overScrollMode = View.OVER_SCROLL_NEVER

            // Spacing is computed once and reused for every item
            val itemSpacing = resources.toPx(dp = 16)
            addItemDecoration(
                SpacingDecoration(spacingProvider = { itemSpacing })
            )
            // Keeps the existing left, top and right padding and only sets an 8 dp bottom padding.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                resources.toPx(dp = 8)
            )

            applyInsets(target = this)
        }
    }

    /**
     * Parcelable so that it can travel inside the arguments bundle and be restored along with the
     * fragment.
     */
    @Parcelize
    internal class Config(
        val title: TextResource?,
        val cardItems: List<CardData>,
        val resultKey: String
    ) : Parcelable

    companion object {
        private const val KEY_CONFIG = "key.config"

        fun newInstance(config: Config): CommonContentListCardBottomSheet {
            return CommonContentListCardBottomSheet().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
        }
    }
}
