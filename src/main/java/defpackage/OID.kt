/*
 * Models an object identifier as its dotted text plus its parsed integer arcs. It also holds
 * well-known X.509 name attribute, extension, key purpose and signature algorithm identifiers as
 * shared constants.
 */
package defpackage

data class OID(val identifier: String) {
    val components = identifier
        .split(".", " ")
        .map { it.trim().toInt() }
        .toIntArray()

    companion object {
        val ID_2_5_4_10 = OID("2.5.4.10") // Organization
        val ID_2_5_4_11 = OID("2.5.4.11") // OrganizationalUnitName
        val ID_2_5_4_6 = OID("2.5.4.6") // Country
        val ID_2_5_4_3 = OID("2.5.4.3") // CommonName
        val ID_2_5_29_17 = OID("2.5.29.17") // SubjectAltName
        val ID_2_5_29_19 = OID("2.5.29.19") // BasicConstraints
        val ID_2_5_29_15 = OID("2.5.29.15") // KeyUsage
        val ID_2_5_29_37 = OID("2.5.29.37") // ExtendedKeyUsage
        val ID_1_3_6_1_5_5_7_3_1 = OID("1.3.6.1.5.5.7.3.1") // IdKpServerAuth
        val ID_1_3_6_1_5_5_7_3_2 = OID("1.3.6.1.5.5.7.3.2") // IdKpClientAuth
        // Written in dotted form so equality matches decoded identifiers.
        val ID_1_2_840_113549_1_1_1 = OID("1.2.840.113549.1.1.1") // RsaEncryption
        val ID_1_2_840_10045_2_1 = OID("1.2.840.10045.2.1") // EcPublicKey
        val ID_1_2_840_10045_4_3_3 = OID("1.2.840.10045.4.3.3") // EcdsaSha384
        val ID_1_2_840_10045_4_3_2 = OID("1.2.840.10045.4.3.2") // EcdsaSha256
        val ID_1_2_840_113549_1_1_13 = OID("1.2.840.113549.1.1.13") // Sha512WithRsaEncryption
        val ID_1_2_840_113549_1_1_12 = OID("1.2.840.113549.1.1.12") // Sha384WithRsaEncryption
        val ID_1_2_840_113549_1_1_11 = OID("1.2.840.113549.1.1.11") // Sha256WithRsaEncryption
        val ID_1_2_840_113549_1_1_5 = OID("1.2.840.113549.1.1.5") // Sha1WithRsaEncryption
        val ID_1_2_840_10045_3_1_7 = OID("1.2.840.10045.3.1.7") // SecP256r1
    }
}
