/*
 * Builds a TrackSourceImpl from the given ThumbnailProvider.
 */
package defpackage

fun createTrackSource(dependencies: ThumbnailProvider): TrackSource {
	return TrackSourceImpl(dependencies)
}
