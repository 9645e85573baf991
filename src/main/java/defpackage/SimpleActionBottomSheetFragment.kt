/*
 * Bottom sheet that lists menu actions passed in its arguments and reports the tapped one through
 * the global router. newInstance stores an optional title and the action list in the Bundle. After
 * the view is created, the title is shown and each action becomes a row whose click sends that
 * action under a fixed result key.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

internal class SimpleActionBottomSheetFragment : RoundedBottomSheetDialogFragment<SimpleActionSheetBinding>() {

    private val router: GlobalRouter = ServiceLocator.router()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val title: TextResource? = arguments?.get("param.title") as TextResource?
        setSheetTitle(title)
        populateActions()
        ViewInsetsKt.applyWindowInsets(binding.root)
    }

    /**
     * Read from the arguments on first access, then cached for later populateActions calls.
     */
    private val menuActions: List<MenuEntry> by lazy { actionsFrom() }

    fun populateActions() {
        // Clears existing rows so that calling this again does not duplicate them.
        binding.root.removeAllViews()

        menuActions.forEach { action ->
            val itemBinding = ActionItemBinding.inflate(layoutInflater, binding.root, false)
            bindAction(itemBinding, action)
            itemBinding.root.setOnClickListener { view -> onActionClicked(action, view) }
            binding.root.addView(itemBinding.root)
        }
    }

    fun bindAction(itemBinding: ActionItemBinding, action: MenuEntry) {
        itemBinding.root.apply {
            setIcon(action.icon.getDrawable(context))
            setText(action.title.getText(context))
        }
    }

    private fun onActionClicked(action: MenuEntry, view: View) {
        // The receiver gets the MenuEntry itself; nothing here dismisses the sheet.
        router.sendResult("SimpleDialogDirection_result_key", action)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SimpleActionSheetBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(title: TextResource?, actions: List<MenuEntry>): SimpleActionBottomSheetFragment {
            return SimpleActionBottomSheetFragment().apply {
                // These keys must match the ones read in setupViews and actionsFrom.
                arguments = bundleOf("param.title" to title, "param.actions" to ArrayList(actions))
            }
        }

        private fun SimpleActionBottomSheetFragment.actionsFrom(): ArrayList<MenuEntry>
                = arguments?.getParcelableArrayList<MenuEntry>("param.actions") as ArrayList<MenuEntry>
    }
}
