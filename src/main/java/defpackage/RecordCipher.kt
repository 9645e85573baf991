/*
 * Declares record encryption and decryption for a cipher suite family, along with a factory that
 * picks the implementation from the suite's cipher mode. GCM suites and CBC suites map to separate
 * cipher classes, and both are built from the same suite and key material.
 */
package defpackage

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Encrypt and decrypt records for a cipher suite family.
 */
internal interface RecordCipher {
    /**
     * These checked exceptions are declared for Java callers on encrypt only; decrypt declares
     * none.
     */
    @Throws(
        TlsException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun encrypt(record: Record): Record

    fun decrypt(record: Record): Record

    companion object Factory {
        fun create(
            suite: CipherSuite,
            keyMaterial: ByteArray,
        ): RecordCipher = when (suite.cipherMode) {
            CipherMode.GCM -> GcmRecordCipher(suite, keyMaterial)
            CipherMode.CBC -> CbcRecordCipher(suite, keyMaterial)
        }
    }
}
