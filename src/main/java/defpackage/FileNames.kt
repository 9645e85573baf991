/*
 * Removes backslash, slash, colon, star, question mark, quote, angle brackets and pipe from names.
 */
package defpackage

object FileNames {

    private val INVALID_CHARACTERS = Regex("""[\\/:*?"<>|]""")

    fun sanitize(fileName: String): String {
        return INVALID_CHARACTERS.replace(fileName, "")
    }
}
