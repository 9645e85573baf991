/*
 * Parses two "x,y" coordinate strings from JSON into an ordered rectangle in thousandths. The
 * rectangle stays null when either string is empty, lacks exactly two parts, or holds a
 * non-number.
 */
package sg.bigo.ads.cg;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class g {

  private final int b = 2;

  /** 创建{@link g}的实例。 */
  public g(@NonNull JSONObject o) {
    String startCoordinate = o.optString("start_coordinate");
    String endCoordinate = o.optString("end_coordinate");
    if(TextUtils.isEmpty(startCoordinate) || TextUtils.isEmpty(endCoordinate)) {
      return;
    }
    String[] startCoordinates = startCoordinate.split(",");
    String[] endCoordinates = endCoordinate.split(",");
    // split drops trailing empty strings, so "1," gives one part and is rejected.
    if(startCoordinates.length != 2 || endCoordinates.length != 2) {
      return;
    }
    try {
      // Values are scaled by 1000 and truncated toward zero: "0.25,0.75" and "0.75,0.5" give
      // Rect(250,500,750,750) after min/max ordering.
      int startX = (int) (Float.parseFloat(startCoordinates[0]) * 1000);
      int endX = (int) (Float.parseFloat(endCoordinates[0]) * 1000);
      int startY = (int) (Float.parseFloat(startCoordinates[1]) * 1000);
      int endY = (int) (Float.parseFloat(endCoordinates[1]) * 1000);
      this.a = new Rect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
    } catch (NumberFormatException e) {
      return;
    }
  }

  /** 起止坐标围成的矩形范围（坐标乘以1000）。 */
  @Nullable
  private Rect a;




}
