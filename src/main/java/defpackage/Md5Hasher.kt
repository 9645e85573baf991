/*
 * Hashes text with MD5 and returns the digest as hex via toHexString.
 */
package defpackage

import java.security.MessageDigest

class Md5Hasher {

    private val digest: MessageDigest = MessageDigest.getInstance("MD5")

    fun hash(text: String): String {
        val input: ByteArray = text.toByteArray()
        // digest() resets the MessageDigest after hashing, so one instance serves every call.
        val hash: ByteArray = digest.digest(input)
        return hash.toHexString()
    }
}
