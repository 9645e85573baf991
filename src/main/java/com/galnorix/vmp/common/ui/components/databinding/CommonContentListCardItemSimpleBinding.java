package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardItemSimpleBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_list_card_item_simple</b>
 *
 * @see AppCompatImageView
 * @see AppCompatTextView
 * @see CommonContentListCardItemGeneralBinding
 */
public final class CommonContentListCardItemSimpleBinding implements ViewBinding {
    /**
     * Root of the simple item. It holds its own icon and text, plus the general item binding for
     * the included part.
     */
    public final ConstraintLayout rootView;

    /**
     * The #simple_item_icon# view module binding object
     */
    public final AppCompatImageView icon;

    /**
     * The #simple_item_text# view module binding object
     */
    public final AppCompatTextView titleText;

    /**
     * The #item_general# view module binding object
     */
    public final CommonContentListCardItemGeneralBinding generalItem;

    public CommonContentListCardItemSimpleBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
                                                  @NonNull CommonContentListCardItemGeneralBinding generalItem) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.generalItem = generalItem;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_list_card_item_simple.xml.
     */
    @NonNull
    public static CommonContentListCardItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_content_list_card_item_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_list_card_item_simple.xml.
     */
    @NonNull
    public static CommonContentListCardItemSimpleBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // This looks up simple_item_icon, which is separate from the item_icon inside the
            // general item.
            id = R.id.simple_item_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // simple_item_text is stored as titleText. The general item has its own titleText
            // bound to item_title.
            id = R.id.simple_item_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            View generalItem;
            id = R.id.item_general;
            // item_general must be a direct or nested child of this root, and is reported by name
            // if absent.
            generalItem = ViewBindings.findChildViewById(rootView, id);
            if (generalItem == null) {
                break missingId;
            }
            // The nested bind throws for a missing item_icon, item_title or item_subtitle inside
            // the included view.
            CommonContentListCardItemGeneralBinding generalItemBinding = CommonContentListCardItemGeneralBinding.bind(generalItem);

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CommonContentListCardItemSimpleBinding((ConstraintLayout) rootView, icon, titleText, generalItemBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
