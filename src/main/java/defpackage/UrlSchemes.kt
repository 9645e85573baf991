package defpackage

/**
 * Whether this [Url] is secure (**https** or **wss**).
 */
public val Url.isSecure: Boolean
    get() = scheme == "https" || scheme == "wss"

/**
 * Whether this [Url] is a web socket (**ws** or **wss**).
 */
public val Url.isWebSocket: Boolean
    get() = scheme == "ws" || scheme == "wss"
