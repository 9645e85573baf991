/*
 * Provides null-tolerant deep equality and deep string rendering for arrays whose elements may be
 * nested object arrays, primitive arrays or unsigned arrays. deepEqualsArrays walks both arrays
 * index by index, hands nested object arrays to deepEquals, and compares primitive and unsigned
 * arrays by content. deepToStringArrays presizes a StringBuilder and passes it to appendDeepArray,
 * which recurses through nested object arrays. The processed list is shared across that recursion
 * and holds the arrays currently being printed, so a cycle prints as [...] instead of recursing
 * forever.
 */
package defpackage

import java.util.Arrays

fun Array<*>?.deepEqualsArrays(other: Array<*>?): Boolean {
    // The same reference, including both sides null, is equal without looking at any elements.
    if (this === other) {
        return true
    }
    // A null on one side or differing sizes falls through to false.
    if (this != null && other != null && this.size == other.size) {
        for (i in indices) {
            val element = this[i]
            val otherElement = other[i]
            // Identical references, including two nulls, need no further check.
            if (element !== otherElement) {
                // Exactly one null at this index makes the arrays unequal.
                if (element == null || otherElement == null) {
                    return false
                }
                if (element is Array<*> && otherElement is Array<*>) {
                    if (!deepEquals(element, otherElement)) {
                        return false
                    }
                } else if (element is ByteArray && otherElement is ByteArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is ShortArray && otherElement is ShortArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is IntArray && otherElement is IntArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is LongArray && otherElement is LongArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is FloatArray && otherElement is FloatArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is DoubleArray && otherElement is DoubleArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is CharArray && otherElement is CharArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is BooleanArray && otherElement is BooleanArray) {
                    if (!Arrays.equals(element, otherElement)) {
                        return false
                    }
                } else if (element is UByteArray && otherElement is UByteArray) {
                    if (!element.contentEquals(otherElement)) {
                        return false
                    }
                } else if (element is UShortArray && otherElement is UShortArray) {
                    if (!element.contentEquals(otherElement)) {
                        return false
                    }
                } else if (element is UIntArray && otherElement is UIntArray) {
                    if (!element.contentEquals(otherElement)) {
                        return false
                    }
                } else if (element is ULongArray && otherElement is ULongArray) {
                    if (!element.contentEquals(otherElement)) {
                        return false
                    }
                } else if (element != otherElement) {
                    return false
                }
            }
        }
        return true
    }
    return false
}

fun Array<*>?.deepToStringArrays(): String {
    if (this == null) {
        return "null"
    }
    // The size is capped so that the estimated capacity never exceeds Int.MAX_VALUE.
    val capacity = size.coerceAtMost(429496729) * 5 + 2
    // For 3 elements the builder starts at 3*5+2 = 17 chars; at the cap, 429496729*5+2 is exactly
    // Int.MAX_VALUE; longer output just grows the builder.
    val builder = StringBuilder(capacity)
    appendDeepArray(builder, ArrayList())
    return builder.toString()
}

fun Array<*>.appendDeepArray(result: StringBuilder, processed: MutableList<Array<*>>) {
    // Membership uses array equals, which is identity, so this catches the same array already open
    // higher up the recursion, such as an array that contains itself, which prints as [[...]].
    if (this in processed) {
        result.append("[...]")
        return
    }
    processed.add(this)
    result.append('[')
    for (i in indices) {
        if (i != 0) {
            result.append(", ")
        }
        when (val element = this[i]) {
            null -> result.append("null")
            is Array<*> -> element.appendDeepArray(result, processed)
            is ByteArray -> result.append(element.contentToString())
            is ShortArray -> result.append(element.contentToString())
            is IntArray -> result.append(element.contentToString())
            is LongArray -> result.append(element.contentToString())
            is FloatArray -> result.append(element.contentToString())
            is DoubleArray -> result.append(element.contentToString())
            is CharArray -> result.append(element.contentToString())
            is BooleanArray -> result.append(element.contentToString())
            is UByteArray -> result.append(element.contentToString())
            is UShortArray -> result.append(element.contentToString())
            is UIntArray -> result.append(element.contentToString())
            is ULongArray -> result.append(element.contentToString())
            else -> result.append(element.toString())
        }
    }
    result.append(']')
    // Popping this array after printing limits cycle detection to the current path, so an array
    // referenced twice side by side, like [a, a] with a = [1], prints as [[1], [1]].
    processed.remove(processed.last())
}
