/*
 * Holds a parsed URL's components along with the original string. The encoded properties are
 * sliced lazily from that string, so they keep its escaping. Equality, hashing and toString use
 * only the string, and init rejects ports outside 0..65535.
 */
package defpackage

class Url internal constructor(
    val protocol: URLProtocol,
    val host: String,
    val specifiedPort: Int,
    val pathSegments: List<String>,
    val parameters: ParametersBuilder,
    val fragment: String,
    val user: String?,
    val password: String?,
    val trailingQuery: Boolean,
    private val urlString: String
) {
    public val encodedPath: String by lazy {
        if (pathSegments.isEmpty()) return@lazy ""

        val firstSlash = urlString.indexOf('/', protocol.name.length + 3)
        if (firstSlash == -1) return@lazy ""
        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), firstSlash)

        if (pathEnd == -1) return@lazy urlString.substring(firstSlash)

        return@lazy urlString.substring(firstSlash, pathEnd)
    }

    public val encodedQuery: String by lazy {
        // indexOf returns -1 when there is no '?', so adding one makes zero mean there is no
        // query.
        val queryStart = urlString.indexOf('?') + 1
        if (queryStart == 0) return@lazy ""

        val queryEnd = urlString.indexOf('#', queryStart)
        if (queryEnd == -1) return@lazy urlString.substring(queryStart)

        return@lazy urlString.substring(queryStart, queryEnd)
    }

    public val encodedPathWithQuery: String by lazy {
        val pathStart = urlString.indexOf('/', protocol.name.length + 3)
        if (pathStart == -1) return@lazy ""

        // Unlike encodedPath, this keeps the query; only a fragment ends the slice.
        val pathEnd = urlString.indexOf('#', pathStart)
        if (pathEnd == -1) return@lazy urlString.substring(pathStart)

        return@lazy urlString.substring(pathStart, pathEnd)
    }

    public val encodedUser: String? by lazy {
        if (user == null) return@lazy null
        if (user.isEmpty()) return@lazy ""

        // The user text runs from just after "://" up to the first ':' or '@'.
        val userStart = protocol.name.length + 3
        val len = urlString.indexOfAny(charArrayOf(':', '@'), userStart)
        return@lazy urlString.substring(userStart, len)
    }

    public val encodedPassword: String? by lazy {
        if (password == null) return@lazy null
        if (password.isEmpty()) return@lazy ""

        // The password starts after the first ':' past the scheme and ends at the first '@'.
        val passwordStart = urlString.indexOf(':', protocol.name.length + 3) + 1
        val passwordEnd = urlString.indexOf('@')

        return@lazy urlString.substring(passwordStart, passwordEnd)
    }

    public val encodedFragment: String by lazy {
        val fragmentStart = urlString.indexOf('#') + 1
        if (fragmentStart == 0) return@lazy ""

        return@lazy urlString.substring(fragmentStart)
    }

    /**
     * Zero means no port was given, so the protocol's default port is used.
     */
    val port: Int
        get() = specifiedPort.takeIf { it != 0 } ?: protocol.defaultPort

    /**
     * Two URLs with the same components but differently spelled strings are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Url && urlString == other.urlString)
    }

    override fun hashCode(): Int {
        return urlString.hashCode()
    }

    override fun toString(): String = urlString

    init {
        require(specifiedPort in 0..65535) { "port must be between 0 and 65535, or 0 if not set" }
    }

    companion object
}
