// Stand-in for the target-tooltip library (it.sephiroth.android.library.tooltip, not on Maven Central): a text popup above its anchor that closes on a touch or after its duration.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    public enum Gravity { TOP, BOTTOM }

    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy();
    }

    public static final class Builder {
        View anchor;
        CharSequence text;
        int styleId;
        int maxWidth;
        long durationMs;

        public Builder anchor(View view, Gravity gravity) { anchor = view; return this; }
        public Builder text(CharSequence value) { text = value; return this; }
        public Builder withStyleId(int id) { styleId = id; return this; }
        public Builder withArrow(boolean arrow) { return this; }
        public Builder closePolicy(ClosePolicy policy, long duration) { durationMs = duration; return this; }
        public Builder maxWidth(int width) { maxWidth = width; return this; }
    }

    public static final class TooltipView {
        final Context context;
        final Builder builder;

        TooltipView(Context context, Builder builder) { this.context = context; this.builder = builder; }

        public void show() {
            TextView view = new TextView(context, null, 0, builder.styleId);
            view.setText(builder.text);
            view.setMaxWidth(builder.maxWidth);
            PopupWindow popup = new PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setOutsideTouchable(true);
            view.setOnClickListener(v -> popup.dismiss());
            popup.showAsDropDown(builder.anchor);
            if (builder.durationMs > 0) view.postDelayed(popup::dismiss, builder.durationMs);
        }
    }

    public static TooltipView make(Context context, Builder builder) { return new TooltipView(context, builder); }
}
