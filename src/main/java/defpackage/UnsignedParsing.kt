/*
 * Parses strings into unsigned integers in throwing and nullable forms, with base-10 overloads
 * delegating to radix ones; UByte and UShort reuse the UInt parser and range-check its result.
 */
package defpackage

fun String.toUIntOrNull(): UInt? = toUIntOrNull(10)

fun String.toULongOrNull(): ULong? = toULongOrNull(10)

/**
 * Throwing variants pass the input to ParseErrors.fail whenever the nullable parse yields null.
 */
fun String.toUByte(): UByte = toUByteOrNull() ?: ParseErrors.fail(this)

fun String.toUShort(): UShort = toUShortOrNull() ?: ParseErrors.fail(this)

fun String.toUInt(): UInt = toUIntOrNull() ?: ParseErrors.fail(this)

fun String.toULong(): ULong = toULongOrNull() ?: ParseErrors.fail(this)

fun String.toUByteOrNull(): UByte? = toUByteOrNull(10)

fun String.toUByteOrNull(radix: Int): UByte? {
	val value = toUIntOrNull(radix) ?: return null
	// For example, "300" parses to 300u, exceeds 255 and returns null rather than truncating to
	// 44.
	if (value > UByte.MAX_VALUE.toUInt()) return null
	return value.toUByte()
}

fun String.toUShortOrNull(): UShort? = toUShortOrNull(10)

fun String.toUShortOrNull(radix: Int): UShort? {
	val value = toUIntOrNull(radix) ?: return null
	if (value > UShort.MAX_VALUE.toUInt()) return null
	return value.toUShort()
}

fun String.toUIntOrNull(radix: Int): UInt? {
	CharClassifier.checkRadix(radix)
	if (isEmpty()) return null
	var index = 0
	val first = this[0]
	// Only a '+' followed by more characters is skipped, so "+" alone or "-5" yield null.
	if (first < '0') {
		if (length == 1 || first != '+') return null
		index++
	}
	val unsignedRadix = radix.toUInt()
	// Starts at UInt.MAX_VALUE / 36 and is narrowed to the real radix only when needed
	var cutoffLimit = 119304647u
	var result = 0u
	for (i in index until length) {
		val digit = CharDigits.digitOf(this[i], radix)
		if (digit < 0) return null
		// Checked before multiplying: the first crossing narrows the limit to MAX/radix, and a
		// second crossing or exceeding the narrowed limit means the product would overflow.
		if (result > cutoffLimit) {
			if (cutoffLimit != 119304647u) return null
			cutoffLimit = UInt.MAX_VALUE / unsignedRadix
			if (result > cutoffLimit) return null
		}
		val product = result * unsignedRadix
		result = product + digit.toUInt()
		// Catches wraparound on the add; for example, with "4294967296" the product 4294967290
		// plus 6 wraps to 0, which is below the product.
		if (result < product) return null
	}
	return result
}

/**
 * Mirrors the UInt parser with 64-bit arithmetic and limits.
 */
fun String.toULongOrNull(radix: Int): ULong? {
	CharClassifier.checkRadix(radix)
	if (isEmpty()) return null
	var index = 0
	val first = this[0]
	if (first < '0') {
		if (length == 1 || first != '+') return null
		index++
	}
	val unsignedRadix = radix.toULong()
	// Starts at ULong.MAX_VALUE / 36 and is narrowed to the real radix only when needed
	var cutoffLimit = 512409557603043100uL
	var result = 0uL
	for (i in index until length) {
		val digit = CharDigits.digitOf(this[i], radix)
		if (digit < 0) return null
		if (result > cutoffLimit) {
			if (cutoffLimit != 512409557603043100uL) return null
			cutoffLimit = ULong.MAX_VALUE / unsignedRadix
			if (result > cutoffLimit) return null
		}
		val product = result * unsignedRadix
		result = product + digit.toUInt().toULong()
		if (result < product) return null
	}
	return result
}
