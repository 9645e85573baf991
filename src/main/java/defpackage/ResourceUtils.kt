/*
 * Reads a float resource into a TypedValue, resolving references because resolveRefs is true, then
 * returns its float value.
 */
package defpackage

import android.content.res.Resources
import android.util.TypedValue

fun readFloat(resources: Resources, resId: Int): Float = resources.readFloatValue(resId)

fun Resources.readFloatValue(resId: Int): Float {
    val value = TypedValue()
    this.getValue(resId, value, true)
    return value.float
}
