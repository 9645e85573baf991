/*
 * Image load target that holds its ImageView only weakly and, on delivery, sets the drawable on
 * the view if the view still exists. A non-placeholder image that was not served from cache is
 * wrapped in a zak together with the view's current drawable, and zab(250) is then called on that
 * wrapper.
 */
package defpackage;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.common.images.aglett;
import com.google.android.gms.internal.base.zak;
import com.google.android.gms.internal.base.zal;

import java.lang.ref.WeakReference;

public final class ImageLoadTarget extends aglett {
    
    /**
     * Weak, so a pending load does not keep the view alive; get() returns null once the view is
     * collected.
     */
    public WeakReference imageViewReference;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageLoadTarget)) {
            return false;
        }
        ImageLoadTarget imageLoadTarget = (ImageLoadTarget) obj;
        ImageView imageView = (ImageView) this.imageViewReference.get();
        ImageView otherImageView = (ImageView) imageLoadTarget.imageViewReference.get();
        // Once either view has been collected, two distinct targets never compare equal.
        if (otherImageView == null || imageView == null) {
            return false;
        }
        return ViewUtils.isSameView(otherImageView, imageView);
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal targets in the same bucket, since equality depends on views
        // that can be collected at any time.
        return 0;
    }

    @Override
    public final void abligurition(Drawable drawable, boolean fromCache, boolean placeholder, boolean loaded) {
        ImageView imageView = (ImageView) this.imageViewReference.get();
        if (imageView != null) {
            if (!placeholder && !loaded && imageView instanceof zal) {
                throw null;
            }

            // Cross-fade from the current drawable unless it is a placeholder or cached image
            boolean crossFade = !placeholder && !fromCache;

            if (crossFade) {
                Drawable previousDrawable = imageView.getDrawable();
                if (previousDrawable == null) {
                    previousDrawable = null;
                } else {
                    // Takes zaa() from an existing zak instead of wrapping that wrapper itself.
                    if (previousDrawable instanceof zak) {
                        previousDrawable = ((zak) previousDrawable).zaa();
                    }
                }

                drawable = new zak(previousDrawable, drawable);
            }
            imageView.setImageDrawable(drawable);
            if (imageView instanceof zal) {
                throw null;
            } else {
                if (drawable != null) {
                    if (crossFade) {
                        ((zak) drawable).zab(250);
                    }
                }
            }
        }
    }
}
