/*
 * Receives a callback for each frame, either a bitmap with its millisecond timestamp or notice of
 * a dropped frame.
 */
package defpackage;

import android.graphics.Bitmap;

@ApiMarker
public interface FrameListener {
  void onFrameDropped();

  void onFrame(long timestampMs, Bitmap bitmap);

  /** Listener that ignores all callbacks. */
  FrameListener NO_OP = new FrameListener() {
    @Override
    public void onFrameDropped() {
      // Ignored.
    }

    @Override
    public void onFrame(long timestampMs, Bitmap bitmap) {
      // Ignored.
    }
  };
}
