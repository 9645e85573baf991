/*
 * Builds a URL authority from encoded credentials, then the host, adding the port only when it is
 * set and differs from the protocol default.
 */
package defpackage

internal fun Url.authority(): String = buildString {
    append(encodedUserAndPassword())
    if (specifiedPort != 0 && specifiedPort != protocol.defaultPort)
        append(hostWithPort)
    else
        append(host)
}

internal fun Url.encodedUserAndPassword(): String = buildString {
    appendUserAndPassword(encodedUser, encodedPassword)
}
