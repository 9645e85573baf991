/*
 * Adapts a track title and artist name to TitledItem2's title and subtitle.
 */
package defpackage

class TrackInfo6(val trackTitle: String, val artistName: String): TitledItem2 {
	override fun title(): String = trackTitle
	override fun subtitle(): String = artistName


}
