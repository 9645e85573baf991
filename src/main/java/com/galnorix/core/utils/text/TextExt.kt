/*
 * General string helpers: edit distance, empty and containment checks, capitalizing, URL decoding,
 * adding a prefix and turning HTML into plain text through Jsoup.
 */
package com.galnorix.core.utils.text

import java.net.URLDecoder
import java.util.Locale
import kotlin.math.min
import org.jsoup.Jsoup

/**
 * Keeps two rows of the edit table, one cell per character of this plus one, and swaps them after
 * each character of other; "kitten" against "sitting" gives 3.
 */
fun CharSequence.levenshteinDistance(other: CharSequence): Int {
    if (this == other) {
        return 0
    }

    if (isEmpty()) {
        return other.length
    }

    if (other.isEmpty()) {
        return length
    }

    val len0 = length + 1
    val len1 = other.length + 1

    var cost = Array(len0) { it }
    var newCost = Array(len0) { 0 }

    for (i in 1 until len1) {
        newCost[0] = i

        for (j in 1 until len0) {
            // cost is the previous row and newCost the current one, so cost[j - 1], cost[j] and
            // newCost[j - 1] are the diagonal, upper and left neighbours.
            val match = if (this[j - 1] == other[i - 1]) 0 else 1

            val costReplace = cost[j - 1] + match
            val costInsert = cost[j] + 1
            val costDelete = newCost[j - 1] + 1

            newCost[j] = min(min(costInsert, costDelete), costReplace)
        }

        val swap = cost
        cost = newCost
        newCost = swap
    }

    return cost[len0 - 1]
}

fun String.emptyToNull(): String? =
    if (isEmpty()) null else this

/**
 * An empty list gives true, because all holds for no elements.
 */
fun String.containsAll(others: List<String>, ignoreCase: Boolean = true): Boolean {
    return others.all { this.contains(it, ignoreCase = ignoreCase) }
}

fun String.trimNewlines(): String {
    return trim('\n')
}

/**
 * @return A string with the first character of the original string changed to uppercase.
 */
fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it
            .toString()
    }
}

/**
 * Besides percent escapes, the decoder also turns '+' into a space.
 */
fun String.urlDecode(): String {
    return URLDecoder.decode(this, "UTF-8")
}

fun String.ensurePrefix(prefix: String): String =
    if (startsWith(prefix)) this else "$prefix$this"

fun String.stripHtml(): String =
    Jsoup.parse(this).text()
