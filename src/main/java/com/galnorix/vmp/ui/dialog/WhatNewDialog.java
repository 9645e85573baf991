package com.galnorix.vmp.ui.dialog;

import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import com.galnorix.vmp.utils.AppHelper;

import com.galnorix.vmp.R;

/**
 * Full-screen "what's new" dialog that shows HTML text with clickable links. A toolbar menu item
 * opens the version history.
 */
public class WhatNewDialog extends FullScreenDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_what_new;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView textView = getContainer().findViewById(R.id.text);
        // LinkMovementMethod makes the links in the HTML-converted text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(AppHelper.fromHtml(getString(R.string.what_new_text)));

        // The toolbar outlives repeated onStart calls, so the menu is inflated only while it is
        // still empty. This avoids duplicate items.
        if (getToolbar().getMenu().size() == 0) {
            getToolbar().inflateMenu(R.menu.menu_what_new);
            getToolbar().setOnMenuItemClickListener(this::onMenuItemSelected);
        }
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_version_history) {
            // The history dialog is shown on the parent fragment manager under this dialog's tag.
            // It appears alongside this one rather than replacing it. Every menu item is reported
            // as handled.
            new VersionHistoryDialog().show(getParentFragmentManager(), getTag());
        }
        return true;
    }
}
