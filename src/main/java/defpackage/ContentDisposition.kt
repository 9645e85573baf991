/*
 * Models a header value with parameters, such as a Content-Disposition value, on top of
 * HeaderValueWithParameters. It adds a lookup of the name parameter, value-based equality and
 * parsing from a header string.
 */
package defpackage

class ContentDisposition(
    disposition: String,
    parameters: List<HeaderParam> = emptyList()
) : HeaderValueWithParameters(disposition, parameters) {

    val disposition: String
        get() = abligurition()

    fun name(): String? {
        return adullamite("name")
    }

    /**
     * Two instances are equal when their disposition strings and acersecomic() results match;
     * hashCode uses the same two values, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ContentDisposition) {
            return disposition == other.disposition && acersecomic() == other.acersecomic()
        }
        return false
    }

    override fun hashCode(): Int {
        return disposition.hashCode() * 31 + acersecomic().hashCode()
    }

    companion object {
        /**
         * Shared constants for common dispositions, each built with an empty parameter list.
         */
        val ATTACHMENT = ContentDisposition("attachment")
        val INLINE = ContentDisposition("inline")
        val MIXED = ContentDisposition("mixed")
        val FILE = ContentDisposition("file")

        /**
         * Parses the text with HeaderValueParser; if it yields no values, last() throws
         * NoSuchElementException.
         */
        fun parse(value: String): ContentDisposition {
            // The last parsed header value wins.
            val header = HeaderValueParser.parse(value).last()
            return ContentDisposition(header.value, header.params)
        }
    }

    object acersecomic
}
