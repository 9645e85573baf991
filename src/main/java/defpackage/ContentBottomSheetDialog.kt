/*
 * Bottom sheet that shows a header and two groups of action buttons, all built from a Data object
 * passed in its arguments, and reports the tapped action through the router. newInstance stores
 * the Data under PARAM_CONTENT_DATA, and contentData reads it back on first use. onViewCreated
 * then runs setupViews, which fills the header, the primary actions and the secondary actions, in
 * that order. Each button click hands its MenuItem2 to router.setResult under one fixed key.
 */
package defpackage

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galnorix.vmp.common.ui.components.custom.ContentHeaderView

class ContentBottomSheetDialog : RoundedBottomSheetDialogFragment<ContentBottomSheetBinding>() {

    private val router: GlobalRouter = ServiceLocator.router()

    /**
     * Lazy, so the arguments are read only when setupViews first touches contentData, which is
     * after newInstance has attached them.
     */
    private val contentData by lazy { resolveParam<Data>(PARAM_CONTENT_DATA) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBottomSheetBinding {
        return ContentBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        setupHeader()
        setupPrimaryActions()
        setupSecondaryActions()
        // Runs last, after setupSecondaryActions has filled this container, so it works on the
        // final set of children.
        binding.containerContentDialogPrimaryActions.updateVisibility()
    }

    fun setupHeader() {
        // The header icon always gets the fixed dialog tint, and the details list is always
        // hidden.
        ContentHeaderView(
            title = contentData.title,
            description = contentData.description.title,
            background = contentData.background,
            showContentDetailsSteemList = false,
            header = ContentHeaderView.Icon(
                icon = contentData.icon,
                tintColor = ColorRes.from(UiR.color.content_dialog_header_icon)
            )
        ).let(binding.contentDialogHeader::setData)
    }

    fun setupPrimaryActions() {
        val context = requireContext()
        val layoutInflater = LayoutInflater.from(context)

        val actions = contentData.primaryActions

        // Clearing first means a repeat call rebuilds the buttons instead of adding duplicates.
        binding.containerContentDialogActions.removeAllViews()
        actions.forEach { action ->
            ContentDialogButtonBinding.inflate(layoutInflater, binding.containerContentDialogActions, false).apply {
                this.button.apply {
                    setOnClickListener { onActionClick(action) }
                    icon = action.icon.toDrawable(context)
                    text = action.title.toText(context)
                    // For example, isPrimary true gives the theme's colorOnTertiary and false
                    // gives color_error; the icon and the text share that one tint.
                    val tintColor = when (action.isPrimary) {
                        true -> Color2.fromAttr(R.attr.colorOnTertiary)
                        false -> Color2.fromRes(R.color.color_error)
                    }.toColorInt(context)

                    iconTint = ColorStateList.valueOf(tintColor)
                    setTextColor(tintColor)
                }

                binding.containerContentDialogActions.addView(root)
            }
        }
    }

    fun setupSecondaryActions() {
        val context = requireContext()
        val layoutInflater = LayoutInflater.from(context)

        val actions = contentData.secondaryActions

        // Secondary actions go into containerContentDialogPrimaryActions, which is cleared first,
        // like the primary container.
        binding.containerContentDialogPrimaryActions.apply {
            removeAllViews()
            actions.forEach { action ->
                ActionItemBinding.inflate(layoutInflater, this, false).apply {
                    button.apply {
                        setOnClickListener { onActionClick(action) }
                        icon = action.icon.toDrawable(context)
                        text = action.title.toText(context)
                        // When color is null, the button keeps its default icon and text colours.
                        action.color?.toColorInt(context)?.let { tintColor ->
                            iconTint = ColorStateList.valueOf(tintColor)
                            setTextColor(tintColor)
                        }
                    }

                    addView(root)
                }
            }
        }
    }

    fun onActionClick(action: MenuItem2) {
        // Listeners must read the result under this exact key. The dialog does not dismiss itself
        // here.
        router.setResult("ContentDialogDirection_result_key", action)
    }

    companion object {
        const val PARAM_CONTENT_DATA = "param.content_data"

        /**
         * bundleOf throws IllegalArgumentException if Data is not a type a Bundle can store.
         */
        fun createArgs(contentDialogData: Data) = bundleOf(
            PARAM_CONTENT_DATA to contentDialogData
        )

        fun newInstance(contentDialogData: Data): ContentBottomSheetDialog {
            return ContentBottomSheetDialog().apply {
                arguments = createArgs(contentDialogData)
            }
        }
    }
}
