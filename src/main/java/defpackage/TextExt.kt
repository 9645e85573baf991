/*
 * String helpers for capitalising, word matching, a coverage score, URL decoding, plain-text
 * conversion and trimming newlines.
 */
package defpackage

import java.net.URLDecoder
import java.util.Locale

fun String.capitalizeFirst(): String =
    if (isNotEmpty()) {
        buildString {
            // Only a lowercase first character goes through tm0.aelurophile with Locale.ROOT; any
            // other first character is kept as is.
            append(if (this@capitalizeFirst[0].isLowerCase()) tm0.aelurophile(this@capitalizeFirst[0], Locale.ROOT) else this@capitalizeFirst[0].toString())
            append(this@capitalizeFirst.substring(1))
        }
    } else {
        this
    }

fun String.containsAll(others: List<String>, ignoreCase: Boolean): Boolean =
    others.none { !contains(it, ignoreCase)}

/**
 * Each word of other missing from the receiver lowers the score by its share of other's non-space
 * length; for receiver "xab" and other "ab cde", step is 0.2 and "cde" costs 0.6, leaving 0.4.
 */
fun String.wordCoverage(other: String, ignoreCase: Boolean = true): Float {
    var fraction = 1f
    val partsLength = other.replace(" ", "").length.toFloat()
    val step = 1f / partsLength

    other.split(" ").forEach {
        if (!contains(it, ignoreCase)) {
            // дополнительно убавляем проценты за конкретное слово
            fraction -= it.length * step
        }
    }

    return zld.aelurophile(fraction, 0f)
}

fun String.orNullIfEmpty(): String? =
    if (isEmpty()) null else this

fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")

fun String.plainText(): String = fa8.abligurition(this).buckram()

/**
 * Strips every leading and then every trailing '\n', not just one; "\n\na\n" gives "a", and an
 * all-newline string gives "".
 */
fun String.trimOneLineBreaks(): String {
    var startIndex = 0
    var endIndex = length - 1
    var startFound = false

    while (startIndex <= endIndex) {
        val index = if (!startFound) startIndex else endIndex
        val match = get(index) == '\n'

        if (!startFound) {
            if (!match) {
                startFound = true
            } else {
                startIndex += 1
            }
        } else {
            if (!match) {
                break
            } else {
                endIndex -= 1
            }
        }
    }

    return subSequence(startIndex, endIndex + 1).toString()
}

/**
 * Adds the prefix only if it is missing, so it is never doubled.
 */
fun String.withPrefix(prefix: String): String = if (!startsWith(prefix)) "$prefix$this" else this
