/*
 * Hands out a descriptor's element indices in ascending order, keeping one bit per index to mark
 * it as taken. Indices 0..63 live in word and higher ones in words. setBit marks an index;
 * nextFree takes the lowest clear bit and returns it once readIfAbsent accepts it, or -1 when none
 * remain.
 */
package defpackage

@ExperimentalCompilerApi
class LazyBitSet(
  private val descriptor: ParameterInfo,
  val readIfAbsent: (ParameterInfo, Int) -> Boolean
) {

  // If the set size fits in a Long, we don't initialize an array of Longs:
  private var word: Long = descriptor.count().let {
    // For 5 elements, -1 shl 5 leaves bits 0..4 clear and marks every higher bit as taken.
    if (it > 64) 0L else if (it == 64) 0L else -1L shl it
  }
  private val words: LongArray =
    descriptor.count().let { if (it <= 64) EMPTY_WORDS else createWords(it) }

  fun setBit(index: Int) {
    if (index < 64) {
      word = word or (1L shl index)
    } else {
      setInWords(index)
    }
  }

  private fun setInWords(index: Int) {
    // Index 70 maps to entry 0, bit 6, because entry j starts at (j+1)*64.
    words[(index ushr 6) - 1] = words[(index ushr 6) - 1] or (1L shl (index and 0b111111))
  }

  private fun nextInWords(): Int {
    for (j in words.indices) {
      val maxNumber = (j + 1) shl 6
      var w = words[j]
      while (w != -1L) {
        val localNumber = w.inv().countTrailingZeroBits()
        w = w or (1L shl localNumber)
        val number = localNumber + maxNumber
        if (readIfAbsent(descriptor, number)) {
          words[j] = w
          return number
        }
      }
      words[j] = w
    }
    return -1
  }

  fun nextFree(): Int {
    val elementsCount = descriptor.count()
    while (true) {
      val w = word
      if (w == -1L) break
      val number = w.inv().countTrailingZeroBits()
      word = word or (1L shl number)
      // A rejected index stays marked, so later calls never offer it again.
      if (readIfAbsent(descriptor, number))
        return number
    }
    return if (elementsCount > 64)
      nextInWords()
    else
      -1
  }

  private fun createWords(elementsCount: Int): LongArray {
    val longArray = LongArray((elementsCount - 1) ushr 6)
    // Bits past the last element are marked as already taken
    if (elementsCount and 0b111111 != 0) {
      // Long shifts use only the low six bits, so 130 elements leave bits 0 and 1 clear, which are
      // indices 128 and 129.
      longArray[longArray.lastIndex] = (-1L) shl elementsCount
    }
    return longArray
  }

  private companion object {
    private val EMPTY_WORDS = LongArray(0)
  }
}
