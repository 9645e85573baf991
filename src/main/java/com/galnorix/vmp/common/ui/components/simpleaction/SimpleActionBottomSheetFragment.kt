/*
 * Shows a bottom sheet with one row per SimpleActionItem and reports a tapped row through the
 * global router. newInstance stores the title and a copied ArrayList of actions in the arguments
 * bundle. The actions are read from the bundle lazily, on first access. onViewCreated calls
 * bindViews, which sets the title and inflates a row per action into the content root. Rows need
 * the content binding, so they can only be built once the view exists.
 */
package com.galnorix.vmp.common.ui.components.simpleaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.databinding.FragmentSimpleActionBinding
import com.galnorix.vmp.common.ui.components.databinding.ItemSimpleActionBinding
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding

internal class SimpleActionBottomSheetFragment :
    RoundedBottomSheetDialogFragment<FragmentSimpleActionBinding>() {

    private val router: GlobalRouter = RoutingComponentHolder.router
    /**
     * Read on first access of actions and then cached; the bundle must hold a list under
     * PARAM_ACTIONS, as newInstance puts one there, or the non-null cast fails.
     */
    private val actionsLazy: Lazy<ArrayList<SimpleActionItem>> = lazy {
        arguments?.getParcelableArrayList<SimpleActionItem>(PARAM_ACTIONS) as ArrayList<SimpleActionItem>
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSimpleActionBinding {
        return FragmentSimpleActionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    private fun bindViews() {
        // When newInstance got a null title, the null is passed to setTitle unchanged.
        setTitle(arguments?.get(PARAM_TITLE) as TextResource?)

        populateActions()

        requireContentBinding().root.applyCaptionBarPadding()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val actions: List<SimpleActionItem> get() = actionsLazy.value

    fun populateActions() {
        val contentBinding = this.requireContentBinding()

        val columnLayout = contentBinding.root

        // Clearing first means a second call to populateActions rebuilds the rows instead of
        // adding duplicates after the old ones.
        columnLayout.removeAllViews()

        // Rows are inflated with attachToRoot false, so they get the column's layout params but
        // are only attached by the explicit addView below, after binding.
        actions.forEach { actionItem ->
            val itemBinding = ItemSimpleActionBinding.inflate(
                /* inflater = */ this@SimpleActionBottomSheetFragment.layoutInflater,
                /* root = */ columnLayout,
                /* attachToRoot = */ false
            )

            bindActionItem(itemBinding, actionItem)

            // The tapped item itself is the result, sent under a fixed key; the listener only
            // sends it, and nothing here dismisses the sheet.
            itemBinding.root.setOnClickListener { view: View ->
                router.sendResult("SimpleDialogDirection_result_key", actionItem)
            }

            columnLayout.addView(itemBinding.root)
        }
    }

    /**
     * The row's root view is the button, and its icon and title are resolved against that view's
     * context.
     */
    fun bindActionItem(
        itemBinding: ItemSimpleActionBinding,
        actionItem: SimpleActionItem
    ) {
        val topActionButton = itemBinding.root

        topActionButton.setIcon(actionItem.icon.resolve(context = topActionButton.context))
        topActionButton.setText(actionItem.title.resolve(context = topActionButton.context))
    }

    companion object {

        // region ParamsName
        private const val PARAM_TITLE = "param.title"
        private const val PARAM_ACTIONS = "param.actions"
        // endregion

        internal fun newInstance(
            title: TextResource?,
            actions: List<SimpleActionItem>,
        ): SimpleActionBottomSheetFragment = SimpleActionBottomSheetFragment().apply {
            // The actions are copied into an ArrayList, which is the type that actionsLazy reads
            // back from the bundle.
            arguments = bundleOf(
                PARAM_TITLE to title,
                PARAM_ACTIONS to ArrayList(actions),
            )
        }
    }
}
