/*
 * Holds typed references to the views of the card_item layout. inflate creates the layout and
 * optionally adds it to a parent, then bind looks up each required child by ID, binds the two
 * included layouts through IncludedBinding, and builds the holder. If any required view is
 * missing, bind throws instead of returning a partial binding.
 */
package defpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding implements ViewBinding {
    /**
     * The card itself; getRoot returns it.
     */
    public final MaterialCardView rootView;
    public final AppCompatImageView appCompatImageView;
    public final View divider;
    public final IncludedBinding includedBinding1;
    public final IncludedBinding includedBinding2;
    public final LinearLayoutCompat linearLayout;
    public final ShapeableImageView shapeableImageView1;
    public final ShapeableImageView shapeableImageView2;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;

    /**
     * Only stores the views; bind resolves them and passes them in this parameter order.
     */
    public CardItemBinding(MaterialCardView rootView, ShapeableImageView shapeableImageView1, ShapeableImageView shapeableImageView2, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayout, AppCompatTextView textView1, AppCompatTextView textView2, View divider, IncludedBinding includedBinding1, IncludedBinding includedBinding2) {
        this.rootView = rootView;
        this.shapeableImageView1 = shapeableImageView1;
        this.shapeableImageView2 = shapeableImageView2;
        this.appCompatImageView = appCompatImageView;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.divider = divider;
        this.includedBinding1 = includedBinding1;
        this.includedBinding2 = includedBinding2;
    }

    @Override // defpackage.ViewBinding
    @NotNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the card is returned rather than the parent; it is
        // attached by hand below.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order: two images, icon, content layout, two texts, divider,
     * then both includes. The first lookup that returns null selects the ID that is reported.
     * rootView itself must be a MaterialCardView, or the cast in the constructor call fails.
     */
    public static CardItemBinding bind(View rootView) {
        // Set only on a failure path, to the ID of the first required view that was not found.
        int id;
        ShapeableImageView shapeableImageView1 = (ShapeableImageView) ViewFinder.findChildViewById(rootView, R.id.image_first);
        if (shapeableImageView1 != null) {
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder.findChildViewById(rootView, R.id.image_second);
            if (shapeableImageView2 != null) {
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.image_icon);
                if (appCompatImageView != null) {
                    LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.content_layout);
                    if (linearLayout != null) {
                        AppCompatTextView textView1 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.text_first);
                        if (textView1 != null) {
                            AppCompatTextView textView2 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.text_second);
                            if (textView2 != null) {
                                View divider = ViewFinder.findChildViewById(rootView, R.id.divider);
                                if (divider != null) {
                                    View include1 = ViewFinder.findChildViewById(rootView, R.id.include_first);
                                    if (include1 != null) {
                                        // The included layout's root is bound separately, so its
                                        // children are reached through includedBinding1.
                                        IncludedBinding includedBinding1 = IncludedBinding.bind(include1);
                                        View include2 = ViewFinder.findChildViewById(rootView, R.id.include_second);
                                        if (include2 != null) {
                                            // The second include is bound inline here, since this
                                            // is the last lookup.
                                            return new CardItemBinding((MaterialCardView) rootView, shapeableImageView1, shapeableImageView2, appCompatImageView, linearLayout, textView1, textView2, divider, includedBinding1, IncludedBinding.bind(include2));
                                        }
                                        id = R.id.include_second;
                                    } else {
                                        id = R.id.include_first;
                                    }
                                } else {
                                    id = R.id.divider;
                                }
                            } else {
                                id = R.id.text_second;
                            }
                        } else {
                            id = R.id.text_first;
                        }
                    } else {
                        id = R.id.content_layout;
                    }
                } else {
                    id = R.id.image_icon;
                }
            } else {
                id = R.id.image_second;
            }
        } else {
            id = R.id.image_first;
        }
        // getResourceName gives the full name; for example, if the divider is missing the message
        // ends with the package name followed by ":id/divider".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
