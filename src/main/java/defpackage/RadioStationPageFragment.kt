/*
 * Shows one radio station's channels in a three-column grid, driven by RadioStationPageViewModel.
 * StationParams from newInstance are stored in arguments and handed to the view model in onCreate,
 * and again from the footer popup item. Collected states switch the screen between loading, empty
 * and content layouts, set the toolbar title and submit channels to the adapter. Play and favorite
 * taps on a channel go straight back to the view model.
 */
package defpackage

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

class RadioStationPageFragment :

    ViewBindingFragment<RadioStationPageBinding, RadioStationPageViewModel>() {

    /**
     * Taken at construction; viewModels calls viewModelFactory through this bound reference only
     * when viewModel is first read.
     */
    override val viewModelFactoryProvider: ViewModelFactoryProvider = RadioFeatureHolder.instance.get()

    override val viewModel: RadioStationPageViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    /**
     * Channel listener wired to the ViewModel.
     */
    private val channelListener = object : StationChannelAdapter.Listener {

        override fun onPlay(channel: StationItem3) {
            viewModel.play(channel)
        }

        override fun onFavorite(channel: StationItem3) {
            viewModel.toggleFavorite(channel)
        }
    }

    /**
     * Adapter for the station grid content.
     */
    private val stationAdapter by lazy {
        // Created on first access, whether that comes from setupRecyclerView or from a Content
        // state.
        CommonAsyncDelegateAdapter(
            items = listOf(
                StationChannelAdapter(channelListener)
            )
        )
    }

    /**
     * State switcher for header/content/error/empty flows.
     */
    private val stateSwitcher by lazy {
        // The lambdas defer reading binding until the switcher invokes them, not when this lazy
        // value is built.
        ScreenStateSwitcher(
            headerViews = { binding.header.root.toViewList() },
            contentViews = { binding.stationList.root.toViewList() },
            footerViews = { binding.footer.root.toViewList() }
        )
    }

    /**
     * State collection and params start here, before any view exists; setupViews waits for
     * onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind state
        viewModel.state.collectWithLifecycle(owner = this) { state ->
            handleState(state)
        }

        // restore params
        restoreParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RadioStationPageBinding.inflate(inflater, container, false)

    /**
     * For example, Content("Jazz", items) shows the list, titles the toolbar "Jazz" and submits
     * those items.
     */
    fun handleState(state: RadioStationPageState) {

        when (state) {
            is RadioStationPageState.Loading -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Loading(fromHeader = true))
                binding.appBar.toolbar.title = state.title
            }

            // Error reuses the Empty screen and leaves whatever toolbar title was set before.
            RadioStationPageState.Error -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Empty)
            }

            is RadioStationPageState.Content -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Content)

                binding.appBar.toolbar.title = state.title

                // Each Content state hands the whole item list to the adapter.
                stationAdapter.submit(state.items)
            }
        }
    }

    private fun restoreParams() {
        // The StationParams come from the arguments bundle that newInstance fills under
        // KEY_PARAMS.
        viewModel.setParams(requireArgument(KEY_PARAMS))
    }

    /**
     * Runs from onViewCreated, once binding exists, in the order toolbar, list, then menu.
     */
    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupMenu()
    }

    /**
     * Configures toolbar back navigation, scroll behaviour and insets.
     */
    private fun setupToolbar() {

        val toolbar = binding.appBar.toolbar

        // A back tap is routed to the view model's navigation router.
        ToolbarHelper.setupBackButton(
            toolbar = toolbar,
            showIcon = true,
            onBackClick = viewModel.navigation.router::back
        )

        // Links toolbar behaviour to scrolling of the station list.
        ToolbarHelper.attachScroll(toolbar, binding.stationList.root)

        toolbar.applyToolbarInsets()
    }

    /**
     * Recycler setup: 3-column grid + adapter + decorations.
     */

    private fun setupRecyclerView() = with(binding.stationList.root) {

        applyListInsets()

        // With the default span lookup each item takes one of the 3 columns, so 7 channels fill
        // rows of 3, 3 and 1.
        layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = stationAdapter

        addDividers()
        addItemDecoration(SpacingDecoration(requireContext()))
    }

    /**
     * The popup is anchored on the footer root and built again each time the view is created.
     */
    private fun setupMenu() {

        // The button hands the screen params to the view model again
        PopupMenuBuilder.create(requireContext())
            .icon(ShareIcons.Icons.SHARE)
            .title(getString(ShareIcons.Labels.COPY_LINK))
            .subtitle(getString(ShareIcons.Labels.SHARE_TO))
            .addItem(getString(ShareIcons.Labels.SAVE_FILE)) {
                restoreParams()
            }
            .showOn(binding.footer.root)
    }

    companion object {

        /**
         * Key used both to store the params in newInstance and to read them in restoreParams.
         */
        private const val KEY_PARAMS = "key.params"

        /**
         * Creating the fragment through this factory puts the params in arguments, where
         * restoreParams reads them.
         */
        fun newInstance(params: StationParams) =
            RadioStationPageFragment().apply {
                arguments = bundleOf(KEY_PARAMS to params)
            }
    }

    /**
     * Written by hand as a Parcelable, so writeToParcel and createFromParcel must keep the same
     * field order: stationId, then stationTitle.
     */
    class StationParams(
        val stationId: String,
        val stationTitle: String
    ) : Parcelable {

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(stationId)
            dest.writeString(stationTitle)
        }

        companion object CREATOR : Parcelable.Creator<StationParams> {
            override fun createFromParcel(parcel: Parcel): StationParams {
                // Reads in write order; both strings were written as non-null values, so the !!
                // checks hold for parcels made by writeToParcel.
                return StationParams(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StationParams?> {
                // Gives the platform a typed array whose entries start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
