/*
 * A closed set of cover sizes in pixels, each used as the square artwork dimension.
 */
package com.galnorix.plugin.itunes.model

public sealed class CoverQuality(
    public val size: Int,
) {

    public data object LOW : CoverQuality(size = 100)

    public data object MED : CoverQuality(size = 300)

    public data object HIGH : CoverQuality(size = 500)
}
