/*
 * Builds GCM ciphers for TLS 1.2 records: decryption uses the server key and IV taken from
 * keyMaterial, and encryption uses the client ones. Each nonce is the suite's fixed IV followed by
 * the per-record recordIv. Each cipher gets 13 bytes of additional data made of recordId, type,
 * version and a 16-bit length. Both sides must therefore use the same recordId, recordIv and
 * length, or tag verification fails.
 */
package defpackage

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

fun decryptCipher(suite: CipherSuite, keyMaterial: ByteArray, recordType: RecordType, recordLength: Int, recordIv: Long, recordId: Long): Cipher = initDecryptCipher(suite, keyMaterial, recordType, recordLength, recordIv, recordId)

fun encryptCipher(suite: CipherSuite, keyMaterial: ByteArray, recordType: RecordType, recordLength: Int, recordIv: Long, recordId: Long): Cipher = initEncryptCipher(suite, keyMaterial, recordType, recordLength, recordIv, recordId)

private fun initDecryptCipher(suite: CipherSuite, keyMaterial: ByteArray, recordType: RecordType, recordLength: Int, recordIv: Long, recordId: Long): Cipher {
	val cipher = Cipher.getInstance(suite.jdkCipherName)
	val key = serverKey(keyMaterial, suite)
	// copyOf pads the fixed IV with zeros up to ivLength, and recordIv is then written starting at
	// offset fixedIvLength.
	val iv = serverIv(keyMaterial, suite).copyOf(suite.ivLength)
	ByteCodec.writeLong(iv, suite.fixedIvLength, recordIv)
	// GCMParameterSpec expects the tag length in bits, hence the tag's byte size times 8.
	cipher.init(
		Cipher.DECRYPT_MODE,
		key,
		GCMParameterSpec(8 * suite.cipherTagSizeInBytes, iv)
	)
	// The authenticated length excludes the explicit nonce and the tag. For example, recordLength
	// 100, ivLength 12, fixedIvLength 4 and a 16-byte tag give 100 - 8 - 16 = 76.
	val contentLength = recordLength - (suite.ivLength - suite.fixedIvLength) - suite.cipherTagSizeInBytes
	// Only two AAD bytes hold the length, and toShort would silently truncate any value of 65536
	// or more.
	check(contentLength < 65536) { "Content size should fit in 2 bytes, actual: $contentLength" }
	// additional authenticated data: record id, record type, protocol version 3.3, content length
	val aad = ByteArray(13)
	// The record id takes the first eight bytes, which is why the type goes at index 8.
	ByteCodec.writeLong(aad, 0, recordId)
	aad[8] = recordType.code.toByte()
	aad[9] = 3
	aad[10] = 3
	ByteCodec.writeShort(aad, 11, contentLength.toShort())
	cipher.updateAAD(aad)
	return cipher
}

private fun initEncryptCipher(suite: CipherSuite, keyMaterial: ByteArray, recordType: RecordType, recordLength: Int, recordIv: Long, recordId: Long): Cipher {
	val cipher = Cipher.getInstance(suite.jdkCipherName)
	val key = clientKey(keyMaterial, suite)
	val iv = clientIv(keyMaterial, suite).copyOf(suite.ivLength)
	ByteCodec.writeLong(iv, suite.fixedIvLength, recordIv)
	cipher.init(
		Cipher.ENCRYPT_MODE,
		key,
		GCMParameterSpec(8 * suite.cipherTagSizeInBytes, iv)
	)
	// additional authenticated data: record id, record type, protocol version 3.3, record length
	val aad = ByteArray(13)
	ByteCodec.writeLong(aad, 0, recordId)
	aad[8] = recordType.code.toByte()
	aad[9] = 3
	aad[10] = 3
	ByteCodec.writeShort(aad, 11, recordLength.toShort())
	cipher.updateAAD(aad)
	return cipher
}
