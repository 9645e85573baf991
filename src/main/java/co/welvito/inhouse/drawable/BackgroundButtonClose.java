package co.welvito.inhouse.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Round light-grey background with a dark rim for an ad's close button. */
public class BackgroundButtonClose extends Drawable {
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackgroundButtonClose() {
        fill.setColor(0xFFEEEEEE);
        rim.setColor(0xFF424242);
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(2f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f - 1f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, fill);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, rim);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        rim.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        rim.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
