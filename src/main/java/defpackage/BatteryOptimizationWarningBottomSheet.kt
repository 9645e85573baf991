/*
 * Shows a warning sheet about app restrictions, drawn from the state of its view model. onCreate
 * subscribes to the state, and onViewCreated wires the views. Each Content state fills in the
 * image and its tint, the texts and the button labels. A Loading state leaves the views unchanged.
 * The primary button hands off to the view model. The secondary button closes the sheet and is
 * hidden when the state has no secondary text.
 */
package defpackage

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

@RequiresApi(23)
class BatteryOptimizationWarningBottomSheet : BaseBindingFragment<BatteryOptimizationWarningBinding, BatteryOptimizationWarningViewModel>() {

    override val viewModel: BatteryOptimizationWarningViewModel by viewModels(factoryProducer = factoryProvider()::viewModelFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made once for each fragment instance. handleState reads binding, so
        // it needs emissions to arrive only after the view has been created.
        viewModel.state.collectWhenStarted(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BatteryOptimizationWarningBinding {
        return BatteryOptimizationWarningBinding.inflate(inflater, container, false)
    }

    override fun factoryProvider(): ViewModelFactoryProvider = DefaultFactoryProvider.get()

    private fun setupViews() = binding.run {
        // Back presses and outside taps cannot close the sheet, so the secondary button is the
        // only way to dismiss it here.
        isCancelable = false
        root.applyWindowInsets()
        // Without a LinkMovementMethod, links in this text would show but would not respond to
        // taps.
        textAppRestrictionLink.movementMethod = LinkMovementMethod()

        btnAppRestrictionPrimaryAction.setOnSafeClickListener { viewModel.onPositiveClick() }
        btnAppRestrictionSecondaryAction.setOnSafeClickListener { dismissSheet() }
    }

    private fun handleState(state: BatteryOptimizationWarningScreenState) {
        when (state) {
            is BatteryOptimizationWarningScreenState.Loading -> {}
            is BatteryOptimizationWarningScreenState.Content -> showContent(state)
        }
    }

    private fun showContent(contentState: BatteryOptimizationWarningScreenState.Content) = binding.run {
        imageAppRestriction.loadImage(contentState.image)
        // The tint is a resource that is resolved against the current context and then applied as
        // a single-colour tint list.
        val color = contentState.tint.resolve(requireContext())
        val colorStateList = ColorStateList.valueOf(color)
        imageAppRestriction.imageTintList = colorStateList

        textAppRestrictionTitle.bindText(contentState.title)
        textAppRestrictionMessage.bindText(contentState.message)

        btnAppRestrictionPrimaryAction.text = contentState.primaryText.toText(requireContext())

        // A null secondary text hides the button, and a non-null one shows it with that label.
        contentState.secondaryText?.let {
            btnAppRestrictionSecondaryAction.isVisible = true
            btnAppRestrictionSecondaryAction.text = it.toText(requireContext())
        } ?: run {
            btnAppRestrictionSecondaryAction.isVisible = false
        }
    }
}
