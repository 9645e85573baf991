/*
 * Shows a bottom sheet for one content item, built from a ContentDialogData parcel stored in the
 * fragment arguments. After the view is created, setupViews fills the header from the item's
 * title, owner title, description and image, then inflates one button per header action and one
 * per primary action, in list order. Tapping any button sends that action object through the
 * router under a fixed result key. The arguments must come from newInstance or createArguments,
 * because the parcel is first read during view setup and a missing one throws there.
 */
package com.galnorix.vmp.common.ui.components.contentdialog

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogData
import com.galnorix.vmp.common.ui.components.custom.ContentHeaderData
import com.galnorix.vmp.common.ui.components.databinding.DialogContentBinding
import com.galnorix.vmp.common.ui.components.databinding.ItemContentDialogHeaderActionBinding
import com.galnorix.vmp.common.ui.components.databinding.ItemSimpleActionBinding
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding

internal class ContentBottomSheetDialog : RoundedBottomSheetDialogFragment<DialogContentBinding>() {
    /**
     * Lazy, so the parcel is first read in bindHeader, after the arguments are attached. Each
     * fragment instance reads it at most once.
     */
    private val contentData by lazy(::readContentData)
    /**
     * Read once when the fragment is constructed, so the holder must already hold a router by
     * then.
     */
    private val router = RoutingComponentHolder.router

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogContentBinding {
        // Passing false leaves attaching the root to whoever calls createContentBinding.
        return DialogContentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. A recreated fragment reads the same parcel again from its
        // saved arguments.
        setupViews()
    }

    private fun setupViews() {
        bindHeader()
        populateHeaderActions()
        populatePrimaryActions()

        // The padding goes only on the primary actions list, the bottom part of the sheet.
        requireContentBinding().dialogItems.applyCaptionBarPadding()
    }

    private fun bindHeader() {
        // The subtitle is taken from ownerText.title, and explicit is always false here.
        requireContentBinding().dialogHeaderInfo.setHeaderData(
            ContentHeaderData(
                title = contentData.title,
                subtitle = contentData.ownerText.title,
                description = contentData.description,
                explicit = false,
                image = ContentHeaderData.Image(
                    url = contentData.image,
                    placeholder = DrawableResource.fromRes(R.drawable.ic_content_placeholder)
                )
            )
        )
    }

    private fun populateHeaderActions() {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val headerActions = contentData.headerActions

        // Clears any existing children so the row ends with exactly one button per header action.
        // An empty list leaves it empty.
        requireContentBinding().dialogHeaderActions.removeAllViews()
        headerActions.forEach { action ->
            val actionBinding = ItemContentDialogHeaderActionBinding.inflate(
                inflater,
                requireContentBinding().dialogHeaderActions,
                false
            )
            actionBinding.headerActionButton.apply {
                // Each listener captures its own action, so the result carries the tapped button's
                // exact object.
                setOnClickListener { publishResult(action) }
                setIcon(action.drawable.resolve(context))
                setText(action.title.resolve(context))
                // Enabled actions take the themed color, the others a fixed one
                val iconTint = (if (action.enabled) {
                    ColorResource.fromAttr(com.galnorix.vmp.common.ui.R.attr.headerActionEnabledColor)
                } else {
                    ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.header_action_disabled)
                }).resolve(context)
                setIconTint(ColorStateList.valueOf(iconTint))
                setTextColor(iconTint)
            }
            requireContentBinding().dialogHeaderActions.addView(actionBinding.root)
        }
    }

    private fun populatePrimaryActions() {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val primaryActions = contentData.primaryActions

        requireContentBinding().dialogItems.run {
            removeAllViews()
            primaryActions.forEach { action ->
                val actionBinding = ItemSimpleActionBinding.inflate(inflater, this, false)
                actionBinding.simpleActionButton.apply {
                    setOnClickListener { publishResult(action) }
                    setIcon(action.drawable.resolve(context))
                    setText(action.title.resolve(context))
                    // A null tint skips this block, so the button keeps the colors from its
                    // layout. For example, ADD_TO_LIBRARY has no tint, while DELETE_FROM_LIBRARY
                    // sets one.
                    action.tint?.resolve(context)?.let {
                        setIconTint(ColorStateList.valueOf(it))
                        setTextColor(it)
                    }
                }
                addView(actionBinding.root)
            }
        }
    }

    private fun publishResult(action: ContentDialogAction) {
        // The receiver must listen on this same literal key. The action is sent whole, so the
        // receiver tells buttons apart by their type and id.
        router.sendResult(
            "ContentDialogDirection_result_key",
            action
        )
    }

    private fun readContentData(): ContentDialogData {
        // From API 33 the typed getParcelable is used, and older APIs use the untyped call with a
        // safe cast. Null arguments, a missing key or a wrong type all give null, which ends in
        // the exception below.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "param.content_data",
                ContentDialogData::class.java
            )
        } else {
            arguments?.getParcelable("param.content_data") as? ContentDialogData
        } ?: throw IllegalArgumentException(
            "Fragment requires param.content_data argument"
        )
    }

    companion object {
        /**
         * The parcel goes into arguments rather than the constructor, so the fragment can be
         * recreated from its saved state.
         */
        fun newInstance(contentDialogData: ContentDialogData) =
            ContentBottomSheetDialog().also {
                it.arguments = createArguments(contentDialogData)
            }

        /**
         * Builds the same bundle that newInstance attaches. Its key must stay equal to the one
         * readContentData looks up.
         */
        fun createArguments(
            contentDialogData: ContentDialogData
        ): Bundle {
            return bundleOf(
                "param.content_data" to contentDialogData
            )
        }
    }
}
