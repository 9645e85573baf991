/*
 * A bottom sheet dialog fragment with a rounded theme that can open fully expanded. When
 * expandOnShow is true at dialog creation, a show listener posts a task that sets the sheet's
 * behavior to STATE_EXPANDED. show is overridden to skip repeat calls for a sheet already added
 * under the same tag.
 */
package com.galnorix.vmp.ui.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.galnorix.vmp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RoundedBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created to take effect.
     */
    public boolean expandOnShow = false;

    public static void expandBottomSheet(Dialog dialog) {
        // The casts assume a BottomSheetDialog whose layout holds the Material design_bottom_sheet
        // frame, which onCreateDialog provides.
        BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void postExpand(Dialog dialog, DialogInterface dialogInterface) {
        // Posting, even with zero delay, runs the expansion on a later pass of the message loop,
        // after the show callback has returned.
        new Handler().postDelayed(() -> expandBottomSheet(dialog), 0L);
    }

    @Override
    public int getTheme() {
        return R.style.RoundedBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        if (expandOnShow) {
            attachExpandListener(bottomSheetDialog);
        }
        return bottomSheetDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Example: a first show with tag "a" has a null current tag, so it goes through. A second
        // show with "a" while added finds an equal tag and is skipped.
        boolean tagChanged = false;
        if (getTag() == null && tag != null) {
            tagChanged = true;
        }
        if (getTag() != null && !getTag().equals(tag)) {
            tagChanged = true;
        }
        // The call goes through only when the tag differs or the sheet is not added yet.
        if (tagChanged || !isAdded()) {
            super.show(manager, tag);
        }
    }

    public final void attachExpandListener(Dialog dialog) {
        dialog.setOnShowListener(dialogInterface -> postExpand(dialog, dialogInterface));
    }
}
