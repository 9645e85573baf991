/*
 * A FrameLayout that, whichever constructor is used, starts with a full-size ImageView as its
 * child and exposes it for showing an ad image.
 */
package co.welvito.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaLayout extends FrameLayout {

    public ImageView imageView;

    {
        init();
    }

    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        imageView = new ImageView(getContext());
        addView(
                imageView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

}
