/*
 * Holds requested certificate types, hash/signature pairs, and acceptable X.500 authorities.
 */
package defpackage

import javax.security.auth.x500.X500Principal

internal class CertificateRequest(
    val types: ByteArray,
    val hashAndSign: Array<HashAndSignature>,
    val authorities: Set<X500Principal>
)
