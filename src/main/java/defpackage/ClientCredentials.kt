/*
 * Holds a client certificate chain and private key, and reading either before it is assigned
 * throws.
 */
package defpackage

import java.security.PrivateKey
import java.security.cert.X509Certificate

public class ClientCredentials {
    public lateinit var certificates: Array<X509Certificate>
    public lateinit var privateKey: PrivateKey
}
