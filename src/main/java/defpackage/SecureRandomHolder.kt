/*
 * Keeps a single SecureRandom that code in this module shares, created when the object is first
 * accessed.
 */
package defpackage

import java.security.SecureRandom

internal object SecureRandomHolder {
    val secureRandom = SecureRandom()
}
