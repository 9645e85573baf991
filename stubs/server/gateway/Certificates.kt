// Certificates for server.gateway: an authority, and a host certificate signed by it, made in-process with Ktor's certificate builder.
package server.gateway

import io.ktor.network.tls.certificates.KeyType
import io.ktor.network.tls.certificates.buildKeyStore
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

object Certificates {

    const val PASSWORD = "gateway"

    @JvmStatic
    fun authority(): KeyStore = buildKeyStore {
        certificate("ca") {
            password = PASSWORD
            keyType = KeyType.CA
            subject = X500Principal("CN=gateway authority")
            daysValid = 3650
        }
    }

    /** A key store whose "host" entry names every host given, signed by the authority's "ca" entry. */
    @JvmStatic
    fun hosts(authority: KeyStore, hosts: List<String>): KeyStore {
        val caCert = authority.getCertificate("ca") as X509Certificate
        val caKey = authority.getKey("ca", PASSWORD.toCharArray()) as PrivateKey
        return buildKeyStore {
            certificate("host") {
                password = PASSWORD
                keyType = KeyType.Server
                subject = X500Principal("CN=gateway")
                domains = hosts
                daysValid = 3650
                signWith(KeyPair(caCert.publicKey, caKey), caCert)
            }
        }
    }
}
