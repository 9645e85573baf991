/*
 * Scans a CharSequence inside a mutable TextRange, skipping whitespace or non-whitespace runs;
 * readToken and skipWhitespace advance range.start in place.
 */
package defpackage

fun skipNonWhitespace(
    text: CharSequence,
    range: TextRange,
): Int {
    var i = range.start
    val end = range.end
    // An empty range or a start already on whitespace returns start unchanged, e.g. start 3 on a
    // space gives 3.
    if (i >= end || CharClassifier.isWhitespace(text[i])) {
        return i
    }
    i++
    while (i < end && !CharClassifier.isWhitespace(text[i])) {
        i++
    }
    return i
}

fun readToken(
    text: CharSequence,
    range: TextRange,
): CharSequence {
    val end = skipNonWhitespace(text, range)
    val token = text.subSequence(range.start, end)
    range.start = end
    return token
}

fun skipWhitespace(
    text: CharSequence,
    range: TextRange,
) {
    var i = range.start
    val end = range.end
    if (i >= end || !CharClassifier.isWhitespace(text[i])) {
        return
    }
    i++
    while (i < end && CharClassifier.isWhitespace(text[i])) {
        i++
    }
    range.start = i
}

fun skipBlank(
    text: CharSequenceView,
    start: Int,
    end: Int,
): Int {
    var i = start
    while (i < end) {
        val ch = text[i]
        // Tabs are skipped here too, whether or not the classifier counts them as whitespace.
        if (!CharClassifier.isWhitespace(ch) && ch != '\t') {
            return i
        }
        i++
    }
    return i
}
