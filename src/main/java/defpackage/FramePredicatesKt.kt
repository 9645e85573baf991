/*
 * Tests whether a frame is active and either solid or outlined.
 */
package defpackage

fun isInteractive(frame: Frame): Boolean {
    return frame.isInteractiveFrame()
}

fun Frame.isInteractiveFrame(): Boolean {
    return isActive() && (this is Frame.Solid ||
            this is Frame.Outline)
}
