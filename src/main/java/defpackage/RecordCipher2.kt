/*
 * Encrypts and decrypts records by building a new cipher for each record from the suite and key
 * material. It keeps separate counters for the two directions. Each call passes the current
 * counter value to the cipher factory and then advances it by one. The order of calls therefore
 * determines which counter value each record gets.
 */
package defpackage

internal class RecordCipher2(
    private val suite: CipherSuite,
    private val keyMaterial: ByteArray
) : RecordCipher {
    /**
     * Both counters start at zero and rise by one per record, so the first encrypt uses 0 and the
     * second uses 1.
     */
    private var encryptSequence = 0L
    private var decryptSequence = 0L

    override fun encrypt(record: Record): Record {
        val plaintext = record.payload
        val ciphertextLength = plaintext.remaining

        val aad = AdditionalData.compute(plaintext)

        // Create cipher
        val cipher = CipherSuites.gcmEncryptCipher(
            suite = suite,
            keyMaterial = keyMaterial,
            contentType = record.header,
            plaintextLength = ciphertextLength.toInt(),
            aad = aad,
            sequence = encryptSequence++
        )

        // Encrypt
        val ciphertext = plaintext.cipherLoop(cipher)

        return Record(record.header, record.key, ciphertext)
    }

    override fun decrypt(record: Record): Record {
        val ciphertext = record.payload
        val plaintextLength = ciphertext.remaining

        val cipher = CipherSuites.gcmDecryptCipher(
            suite = suite,
            keyMaterial = keyMaterial,
            contentType = record.header,
            plaintextLength = plaintextLength.toInt(),
            nonce = decryptSequence,
            sequence = decryptSequence
        )

        // The block passed to cipherLoop writes the current decrypt counter, before that counter
        // is incremented below.
        val plaintext = ciphertext.cipherLoop(cipher) {
            SequenceWriter.writeSequence(this, decryptSequence)
        }

        // This is reached only after cipherLoop returns, so an exception thrown during decryption
        // leaves the counter unchanged.
        decryptSequence++

        return Record(record.header, payload = plaintext)
    }
}
