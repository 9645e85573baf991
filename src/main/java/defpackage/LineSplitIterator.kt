package defpackage

/**
 * Yields the text between line breaks, where a break is CR, LF, or CR followed by LF. An empty
 * input yields one empty line. Example: "a\r\nb" yields "a", then "b".
 */
internal class LineSplitIterator internal constructor(private val string: CharSequence) : Iterator<String> {
  private var state = MISSING_VALUE
  private var nextStart: Int = 0
  private var lineEnd = 0
  private var separatorLength = 0

  public override operator fun hasNext(): Boolean {
    // Caches the result, so calling hasNext again does not rescan until next() resets state.
    if (state != MISSING_VALUE) {
      return state == NEXT_VALUE
    }
    if (separatorLength < 0) {
      state = SKIP_EMPTY_LINE
      return false
    }
    var lineEndIndex = string.length
    // A negative separator length marks the last line, which has no line break after it
    var next = -1
    var nextIndex = nextStart
    run {
      val finish = string.length
      for (index in nextIndex..<finish) {
        val it = string[index].code
        if ((it == CR) || (it == LF)) {
          val newLineIndex = index
          val newLineNext = if ((it == CR) && ((newLineIndex + 1) < string.length) && (string[(newLineIndex + 1)].code == LF)) CRLF else DEFAULT
          lineEndIndex = newLineIndex
          next = newLineNext
          return@run
        }
      }
    }
    state = NEXT_VALUE
    // Stores 1 for a single break or 2 for CR then LF, so next() jumps past the break.
    separatorLength = next
    lineEnd = lineEndIndex
    return true
  }

  public override operator fun next(): String {
    if (!hasNext()) throw NoSuchElementException()
    state = MISSING_VALUE
    val result = string.subSequence(nextStart, lineEnd).toString()
    nextStart = (lineEnd + separatorLength)
    return result
  }

  private companion object {
    const val MISSING_VALUE: Int = 0

    const val NEXT_VALUE: Int = 1

    const val SKIP_EMPTY_LINE: Int = 2

    const val DEFAULT: Int = 1

    const val CRLF: Int = 2

    const val CR: Int = '\r'.code

    const val LF: Int = '\n'.code
  }
}
