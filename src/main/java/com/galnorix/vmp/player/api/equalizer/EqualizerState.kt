/*
 * In-memory equalizer settings: an enabled flag plus a preset that always exposes its band values
 * as an IntArray. Genre presets are fixed singletons with five values each, while Custom carries
 * whatever array it is given.
 */
package com.galnorix.vmp.player.api.equalizer

data class EqualizerState(
    val enabled: Boolean,
    val preset: Preset
) {
    /**
     * Every preset supplies bands, so callers can read the levels without checking which kind of
     * preset it is.
     */
    sealed interface Preset {
        val bands: IntArray

        /**
         * Custom is a plain class, not a data class, so equality is by instance: two Custom
         * presets with equal values are not equal, and EqualizerState.equals follows that.
         */
        class Custom(override val bands: IntArray) : Preset

        /**
         * Each genre is a single data object whose array is shared by all uses, so writing into
         * bands changes that preset everywhere.
         */
        sealed interface Genre : Preset {
            data object Acoustic : Genre {
                override val bands: IntArray = intArrayOf(
                    1200,
                    500,
                    300,
                    1300,
                    200
                )
            }

            data object BassBoost : Genre {
                override val bands: IntArray = intArrayOf(
                    900,
                    300,
                    0,
                    -150,
                    0
                )
            }

            data object Classical : Genre {
                override val bands: IntArray = intArrayOf(
                    900,
                    500,
                    -250,
                    400,
                    900
                )
            }

            data object Electronic : Genre {
                override val bands: IntArray = intArrayOf(
                    900,
                    50,
                    250,
                    200,
                    1450
                )
            }

            data object HipHop : Genre {
                override val bands: IntArray = intArrayOf(
                    1400,
                    800,
                    -300,
                    -200,
                    700
                )
            }

            data object Pop : Genre {
                override val bands: IntArray = intArrayOf(
                    -200,
                    200,
                    1150,
                    0,
                    -400
                )
            }

            data object Rock : Genre {
                override val bands: IntArray = intArrayOf(
                    900,
                    200,
                    -200,
                    500,
                    1350
                )
            }
        }
    }
}
