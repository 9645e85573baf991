/*
 * Binds a LinearLayout row to its button, icon, subtitle and title children. bind looks each one
 * up by id in that fixed order and stops at the first that is missing.
 */
package defpackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

public final class ItemBinding2 implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialButton button;

    public final AppCompatImageView icon;

    public final TextView subtitle;

    public final TextView title;

    public ItemBinding2(LinearLayout rootView, MaterialButton button, AppCompatImageView icon, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override 
    @NonNull2
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemBinding2 bind(View view) {
        // id is reassigned before each lookup, so on failure it still holds the id of the child
        // that was not found.
        int id = R2.id.button;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, id);
        if (materialButton != null) {
            id = R2.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R2.id.subtitle;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                if (textView != null) {
                    id = R2.id.title;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root is cast to LinearLayout, so passing any other view type throws
                        // ClassCastException even when all four children exist.
                        return new ItemBinding2((LinearLayout) view, materialButton, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; e.g. if the icon is missing, id is the icon id
        // and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
