// Stand-in for the Bigo Ads SDK's own palette (sg.bigo.ads.palette.Palette): the swatch and filter types its colour quantizer uses.
package sg.bigo.ads.palette;

import androidx.core.graphics.ColorUtils;

public final class Palette {

    /** Tells whether a colour (as HSL) may be part of a palette. */
    public interface Filter {
        boolean isAllowed(float[] hsl);
    }

    /** One colour of a palette and how many pixels have it. */
    public static final class Swatch {
        private final int rgb;
        private final int population;
        private float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
                ColorUtils.colorToHSL(rgb, hsl);
            }
            return hsl;
        }
    }
}
