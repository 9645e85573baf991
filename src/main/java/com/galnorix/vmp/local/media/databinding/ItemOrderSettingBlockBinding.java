/*
 * Holds typed references to an order setting block: a LinearLayoutCompat root, a Material
 * ChipGroup and a block title text view. inflate builds the layout and passes its root to bind,
 * which resolves the chip group and then the title. The first missing one aborts construction with
 * a NullPointerException naming its resource.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galnorix.vmp.local.media.R;

public final class ItemOrderSettingBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Only the group is bound; individual chips inside it get no fields here.
     */
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatTextView textBlockTitle;

    public ItemOrderSettingBlockBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView textBlockTitle) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.textBlockTitle = textBlockTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderSettingBlockBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break leaves it naming the failed child, e.g.
        // text_block_title when the chip group exists but the title does not.
        missingId: {
            id = R.id.chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.text_block_title;
            AppCompatTextView textBlockTitle = ViewBindings.findChildViewById(rootView, id);
            if (textBlockTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
            return new ItemOrderSettingBlockBinding((LinearLayoutCompat) rootView, chipGroup, textBlockTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemOrderSettingBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the method returns this block's root rather than the parent.
        View root = inflater.inflate(R.layout.item_order_setting_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
