/*
 * Playback position and buffered amount, both held as Int values.
 */
package com.galnorix.vmp.common.player.data.model

class TrackCurrentProgress(val progress: Int, val buffered: Int) {
}
