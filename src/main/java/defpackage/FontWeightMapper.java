/*
 * Maps a font weight to one of four typefaces: below 350 light, 350 to 449 regular, 450 to 599
 * medium, and every other value bold, including negatives, so -1 gives bold.
 */
package defpackage;

import android.graphics.Typeface;

public abstract class FontWeightMapper {

  public static Typeface select(FontFamilySet fontFamilySet, int weight) {
    if (weight >= 0 && weight < 350) {
      return fontFamilySet.getLight();
    } else if (weight >= 350 && weight < 450) {
      return fontFamilySet.getRegular();
    } else if (weight >= 450 && weight < 600) {
      return fontFamilySet.getMedium();
    } else {
      return fontFamilySet.getBold();
    }
  }
}
