package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardItemSwitchBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_list_card_item_switch</b>
 *
 * @see MaterialSwitch
 * @see CommonContentListCardItemGeneralBinding
 */
public final class CommonContentListCardItemSwitchBinding implements ViewBinding {

    /**
     * Root of the switch item. Once bind returns, the switch and the general item binding below
     * are never null.
     */
    public final ConstraintLayout rootView;
    /**
     * The #item_switch# view module binding object
     */
    public final MaterialSwitch switchView;

    /**
     * The #item_general# view module binding object
     */
    public final CommonContentListCardItemGeneralBinding generalItem;

    public CommonContentListCardItemSwitchBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull MaterialSwitch switchView, @NonNull CommonContentListCardItemGeneralBinding generalItem) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.generalItem = generalItem;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_list_card_item_switch.xml.
     */
    @NonNull
    public static CommonContentListCardItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_content_list_card_item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_list_card_item_switch.xml.
     */
    @NonNull
    public static CommonContentListCardItemSwitchBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // The switch is checked before the general item, so a layout missing both reports
            // item_switch.
            id = R.id.item_switch;
            MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            View generalItem;
            id = R.id.item_general;
            // This uses the same item_general id as the simple item, so both layouts share the
            // general binding class.
            generalItem = ViewBindings.findChildViewById(rootView, id);
            if (generalItem == null) {
                break missingId;
            }
            // The nested bind throws for any missing icon, title or subtitle inside the included
            // view.
            CommonContentListCardItemGeneralBinding generalItemBinding = CommonContentListCardItemGeneralBinding.bind(generalItem);

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CommonContentListCardItemSwitchBinding((ConstraintLayout) rootView, switchView, generalItemBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
