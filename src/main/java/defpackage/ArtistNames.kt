/*
 * Cuts an artist string at the first featuring or bracket marker it finds, testing markers in a
 * fixed order, and turns commas into spaces.
 */
package defpackage

fun String.withoutFeaturing(): String {
    val needleIndex =
        when {
            " ft " in this -> indexOf(" ft ")
            "ft." in this -> indexOf("ft.")
            "feat" in this -> indexOf("feat")
            "(" in this -> indexOf("(")
            "[" in this -> indexOf("[")
            else -> -1
        }
    return when {
        // A marker at index 0 leaves the whole string, so "(Live)" is kept as is, while "A ft B"
        // becomes "A".
        needleIndex > 0 -> substring(0, needleIndex)
        else -> this
    }.replace(",", " ")
}
