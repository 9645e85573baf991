/*
 * Builds a bitmask of window inset types by OR-ing the type bit for each flag that is true. For
 * example, if only ime and statusBars are true, the result is ime() or statusBars(). If every flag
 * is false, the result is 0. The checks run in a different order from the parameters, which has no
 * effect because OR does not depend on order.
 */
package defpackage

inline fun computeInsetsMask(
    ime: Boolean,
    navigationBars: Boolean,
    statusBars: Boolean,
    systemGestures: Boolean,
    mandatorySystemGestures: Boolean,
    displayCutout: Boolean,
    captionBar: Boolean,
    tappableElement: Boolean
): Int = run {
    var res = 0

    if (ime) res = res or WindowInsetsType.type.ime()
    if (navigationBars) res = res or WindowInsetsType.type.navigationBars()
    if (statusBars) res = res or WindowInsetsType.type.statusBars()
    if (systemGestures) res = res or WindowInsetsType.type.systemGestures()
    if (displayCutout) res = res or WindowInsetsType.type.displayCutout()
    if (captionBar) res = res or WindowInsetsType.type.captionBar()
    if (tappableElement) res = res or WindowInsetsType.type.tappableElement()
    if (mandatorySystemGestures) res = res or WindowInsetsType.type.mandatorySystemGestures()
    res
}
