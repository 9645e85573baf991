package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentCardBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_card</b>
 *
 * @see Guideline
 * @see ConstraintLayout
 * @see AppCompatImageView
 * @see TextView
 */
public final class CommonContentCardBinding implements ViewBinding {
    /**
     * The root is a MaterialCardView. bind casts the given view to that type, so any other root
     * fails with ClassCastException.
     */
    public final MaterialCardView rootView;

    /**
     * The #guideline# view module binding object
     */
    public final Guideline guideline;

    /**
     * The #content_container# view module binding object
     */
    public final ConstraintLayout contentContainer;

    /**
     * The #card_icon# view module binding object
     */
    public final AppCompatImageView icon;

    /**
     * The #card_title# view module binding object
     */
    public final TextView titleText;

    /**
     * The #card_subtitle# view module binding object
     */
    public final TextView subtitleText;

    public CommonContentCardBinding(MaterialCardView rootView, Guideline guideline,
                                    ConstraintLayout contentContainer, AppCompatImageView icon,
                                    TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.contentContainer = contentContainer;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_card.xml.
     */
    @NonNull
    public static CommonContentCardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_content_card, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_card.xml.
     */
    @NonNull
    public static CommonContentCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // All five views are required. The guideline is checked first, so when several are
            // missing only its id is reported.
            id = R.id.guideline;
            // A Guideline takes part in the lookup like any other child and must be present for
            // bind to succeed.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The field is named icon while the layout id is card_icon. The lookup goes by the id,
            // not by the field name.
            id = R.id.card_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Built only after every lookup succeeded, so no field is ever null.
            return new CommonContentCardBinding((MaterialCardView) rootView, guideline,
                    contentContainer, icon, titleText, subtitleText);
        }
        // id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
