/*
 * Shows custom radio channels in a three-column grid, sends user actions to the view model as
 * ChannelAction intents, and renders each ChannelState the view model emits. State collection is
 * set up in onCreate, and views are wired in onViewCreated. handleState switches PlayerUiComponent
 * between loading, content, empty and error views, and passes channels to the adapter only for
 * content. The add button and the empty placeholder's action both send AddChannel, while item
 * clicks and long clicks go through channelListener.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

class RadioCustomChannelsFragment : ViewBindingFragment<FragmentRadioCustomChannelsBinding, RadioCustomChannelsViewModel>() {
    override val viewModel: RadioCustomChannelsViewModel by viewModels(
        factoryProducer = { viewModelFactoryProvider.viewModelFactory() },
    )
    /**
     * Fetched from RadioCustomChannelsComponentHolder when the fragment is constructed; the
     * viewModels factory producer reads it the first time viewModel is accessed.
     */
    override val viewModelFactoryProvider: ViewModelFactoryProvider = RadioCustomChannelsComponentHolder.get()

    /**
     * Lazy, so createAdapter runs after construction, when channelListener, which is declared
     * further down, is already initialized.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * The control lambdas read binding only when PlayerUiComponent calls them, not when the
     * component is created.
     */
    private val uiComponent by lazy { createUiComponent() }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRadioCustomChannelsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.stateFlow().collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        setupPlaceholders()
        setupButtons()
        // Sends the same AddChannel intent as the empty placeholder's action and keeps a margin
        // clear of the navigation bar.
        binding.addButton.run {
            onClick { sendIntent(ChannelAction.AddChannel) }
            applyNavigationBarsMargin()
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.also {
            it.title = getString(RadioRes.string.radio_custom_channels_title)
            // Back navigation goes to the view model's navigator rather than being handled by the
            // fragment.
            it.setupNavigation(true, viewModel.navigation().backNavigator()::back)
            // Ties the toolbar's lifted look to the recycler's scroll position.
            it.liftOnScroll(binding.recycler.root)
            it.applyStatusBarsPadding()
        }
    }

    private fun setupRecycler() {
        binding.recycler.root.also {
            it.applyNavigationBarsPadding()
            // Three spans per row, matching the grid layout described for this screen.
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = adapter
            it.applyListDefaults()
            it.addItemDecoration(TwoColumnDecoration(requireContext()))
        }
    }

    /**
     * Despite its name, this sets up the error placeholder with an error icon and a message, and
     * gives it no action.
     */
    private fun setupButtons() {
        ButtonsHelper.from(requireContext())
            .icon(ColorRes.drawable.ic_error)
            .message(getString(ColorRes.string.error_message))
            .applyTo(binding.errorPlaceholder.root)
    }

    /**
     * Sets up the empty placeholder, whose action button sends AddChannel just like the add button
     * does.
     */
    private fun setupPlaceholders() {
        ButtonsHelper.from(requireContext())
            .icon(ColorRes.drawable.ic_empty)
            .message(getString(RadioRes.string.radio_custom_channels_empty))
            .action(getString(RadioRes.string.radio_custom_channels_add)) { sendIntent(ChannelAction.AddChannel) }
            .applyTo(binding.emptyPlaceholder.root)
    }

    /**
     * Only Content carries channels; the other states change which views are shown and leave the
     * adapter's previous items in place.
     */
    private fun handleState(state: ChannelState) {
        when (state) {
            is ChannelState.Loading -> uiComponent.setState(PlayerUiComponent.ScreenState.Loading(true))
            is ChannelState.Content -> {
                uiComponent.setState(PlayerUiComponent.ScreenState.Content)
                adapter.setItems(state.channels)
            }
            is ChannelState.Empty -> uiComponent.setState(PlayerUiComponent.ScreenState.Empty)
            is ChannelState.Error -> uiComponent.setState(PlayerUiComponent.ScreenState.Error)
        }
    }

    private fun sendIntent(intent: ChannelAction) {
        viewModel.handleIntent(intent)
    }

    /**
     * Forwards item clicks and long clicks to the view model as intents that carry the tapped
     * channel.
     */
    private val channelListener = object : CustomChannelDelegate.Listener {
        override fun onChannelClick(channel: RadioCustomChannel) =
            sendIntent(ChannelAction.ChannelClick(channel))

        override fun onChannelLongClick(channel: RadioCustomChannel) =
            sendIntent(ChannelAction.ChannelLongClick(channel))
    }

    private fun createAdapter() = DelegatesAdapter(
        listOf(CustomChannelDelegate(channelListener)),
    )

    /**
     * Each lambda lists the views PlayerUiComponent controls for one screen state; the add button
     * is grouped with the result views.
     */
    private fun createUiComponent() = PlayerUiComponent(
        progressControl = { listOf(binding.progress.root) },
        resultControl = { listOf(binding.recycler.root, binding.addButton) },
        emptyControl = { listOf(binding.emptyPlaceholder.root) },
        errorControl = { listOf(binding.errorPlaceholder.root) },
    )
}
