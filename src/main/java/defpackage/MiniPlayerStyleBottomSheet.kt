/*
 * Shows three switches that control whether the next, previous and close toolbar buttons appear,
 * and keeps the switches and those buttons in step with the view model. Switch changes go to the
 * view model setters. The state flow, collected from onCreate, pushes each Ready state back into
 * both the switches and the buttons' visibility, while Loading leaves the views as they are.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

internal class MiniPlayerStyleBottomSheet : BaseBindingFragment<SettingsRowBinding, MiniPlayerViewModel>() {

    override val viewModelFactoryProvider: ViewModelFactoryProvider = DefaultConfigFactory.get()
    override val viewModel by viewModels<MiniPlayerViewModel>(factoryProducer = viewModelFactoryProvider::viewModelFactory)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsRowBinding = SettingsRowBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.collectWith(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Runs from onViewCreated because requireView and binding need the inflated view; insets and
     * the toolbar title are applied to the root view.
     */
    private fun setupViews() = with(requireView()) {
        applyWindowInsets()

        setToolbarTitle(TextResource.fromRes(Strings.Player.mini_player_style_title))

        with(binding) {
            nextSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setNext(checked) }
            prevSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setPrevious(checked) }
            closeSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setClose(checked) }
        }
    }

    private fun handleState(state: PlayerControlsState) {
        when (state) {
            is PlayerControlsState.Ready -> {
                with(binding) {
                    // Setting isChecked here can fire the listener attached in setupViews when the
                    // value changes, which calls the matching setter with the value the state
                    // already holds.
                    nextSwitch.isChecked = state.hasNext()
                    // GONE rather than INVISIBLE, so a disabled button takes no space in the
                    // toolbar.
                    btnPlayerToolbarNext.visibility = if (state.hasNext()) View.VISIBLE else View.GONE
                    prevSwitch.isChecked = state.hasPrevious()
                    btnPlayerToolbarPrev.visibility = if (state.hasPrevious()) View.VISIBLE else View.GONE
                    closeSwitch.isChecked = state.hasClose()
                    btnPlayerToolbarClose.visibility = if (state.hasClose()) View.VISIBLE else View.GONE
                }
            }
            is PlayerControlsState.Loading -> {}
        }
    }
}
