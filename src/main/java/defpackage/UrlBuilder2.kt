/*
 * Gathers URL parts and produces a Url or its string form. User, password, fragment and path
 * segments are stored encoded and decoded on every read, while parameters sit in a builder wrapped
 * by an encoding view. Both build and urlString first fill an empty host, and possibly the
 * protocol and port, from a shared default URL, so calling either one changes this builder.
 */
package defpackage

class UrlBuilder2(
    protocol: Protocol = Protocol.Companion.empty(),
    host: String = "",
    port: Int = 0,
    user: String? = null,
    password: String? = null,
    pathSegments: List<String> = emptyList(),
    parameters: Parameters = Parameters.Companion.empty(),
    fragment: String = "",
    trailingQuery: Boolean = false
) {
    /**
     * Protocol of URL.
     */
    var protocol: Protocol = protocol

    /**
     * URI host.
     */
    var host: String = host

    /**
     * Port of URL.
     */
    var port: Int = port

    /**
     * Whether the query component of the URL planned to be empty.
     */
    var trailingQuery: Boolean = trailingQuery

    /**
     * Null stays null instead of being encoded, so absent credentials stay distinct from empty
     * ones.
     */
    var encodedUser: String? = if (user == null) null else encodeUserInfo(user)

    var encodedPassword: String? = if (password == null) null else encodeUserInfo(password)

    /**
     * Encoded fragment part of a URL.
     */
    var encodedFragment: String = encodeFragment(fragment)

    /**
     * Kept encoded, and pathSegments decodes on every read, so setting either property updates the
     * other.
     */
    var encodedPathSegments: List<String> = pathSegments.map { encodePathSegment(it) }

    /**
     * URL encoded parameters.
     */
    var parameters: ParametersBuilder = parameters.toBuilder()
        set(value) {
            field = value
            // Without this, build would still read parameters through the wrapper of the replaced
            // builder.
            this.encodedParameters = EncodedParametersBuilder(field)
        }

    /**
     * Builder wrapping [parameters]; rebuilt whenever [parameters] is replaced.
     */
    var encodedParameters: ParametersBuilder = EncodedParametersBuilder(this.parameters)
        private set

    fun build(): Url {
        fillDefaults()
        return Url(
            this.protocol, this.host, this.port,
            this.pathSegments,
            this.encodedParameters.build(),
            this.fragment, this.user,
            this.password,
            this.trailingQuery,
            urlString()
        )
    }

    /**
     * Does nothing if a host is set or the protocol is file. Example: an empty host with protocol
     * http and port 0 takes host and port from the default but keeps http.
     */
    fun fillDefaults() {
        if (!this.host.isEmpty() ||
            this.protocol.name == "file") {
            return
        }

        val defaultUrl = defaultUrl
        this.host = defaultUrl.getHost()
        if (this.protocol == Protocol.Companion.empty()) {
            this.protocol = defaultUrl.getProtocol()
        }
        if (this.port == 0) {
            this.port = defaultUrl.getPort()
        }
    }

    /**
     * Unlike toString, this fills defaults first, so the two can differ for a builder whose host
     * is empty.
     */
    fun urlString(): String {
        fillDefaults()
        return appendTo(
            this,
            StringBuilder(256 /* 0x100 */)
        ).toString()
    }

    /**
     * Fragment part of a url.
     */
    var fragment: String
        get() = decodeFragment(encodedFragment)
        set(value) {
            encodedFragment = encodeFragment(value)
        }

    /**
     * URL path segments.
     */
    var pathSegments: List<String>
        get() = encodedPathSegments.map { decode(it) }
        set(value) {
            encodedPathSegments = value.map { encodePathSegment(it) }
        }

    var user: String?
        get() = this.encodedUser?.let { decode(it) }
        set(value) {
            this.encodedUser= if(value == null) null else encodeUserInfo(value)
        }

    var password: String?
        get() = this.encodedPassword?.let { decode(it) }
        set(value) {
            this.encodedPassword = if (value == null) null
            else encodeUserInfo(value)
        }


    override fun toString(): String {
        return appendTo(
            this,
            StringBuilder(256 /* 0x100 */)
        ).toString()
    }

    companion object {
        /**
         * Built once from defaultUrlBuilder when the companion is initialized, then shared by all
         * builders.
         */
        private val defaultUrl: Url = toUrl(defaultUrlBuilder)
    }

}
