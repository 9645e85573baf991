/*
 * Abstract holder for the settings of a view transition: target view, interpolator, duration,
 * position, listener and starting view state, each returned by a plain getter. Nothing here
 * assigns the fields, so each stays null or zero until a subclass or caller sets it.
 */
package defpackage;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.View;

public abstract class ViewTransition {
  public View view;
  public TimeInterpolator interpolator;
  public long duration;

  public PointF position;

  public TransitionListener listener;

  public ViewState startValues;

  public TimeInterpolator getInterpolator() {
    return interpolator;
  }

  public long getDuration() {
    return duration;
  }

  public TransitionListener getListener() {
    return listener;
  }

  public View getView() {
    return view;
  }

  public PointF getPosition() {
    return position;
  }

  public ViewState getStartValues() {
    return startValues;
  }

}
