/*
 * Declares three no-argument callbacks: onStart, onPause and onStop.
 */
package defpackage

internal interface PlaybackListener {
    fun onStart()
    fun onPause()
    fun onStop()
}
