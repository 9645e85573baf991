/*
 * Builds an assertion error whose message shows the expected and actual strings, trimmed to where
 * they differ. Each read of message creates a new DiffFormatter. Its format call first measures
 * the common prefix and then the common suffix. compact then uses those two indices to put
 * brackets around the differing middle of each string. Context on both sides is taken from
 * expected alone, which works because that text is shared by both strings.
 */
package defpackage

/**
 * Assertion error that keeps the expected and actual strings. Its message shows the
 * difference between the two strings.
 */
public class ComparisonFailure(
    message: String?,
    val expected: String,
    val actual: String
  ) : AssertionError(
    message
  ) {

  /**
   * Formats the message with [expected] and [actual]. If they differ, only the differing part
   * in brackets and some context around it are shown, with an ellipsis where context was cut.
   */
  override val message: String
    get() = DiffFormatter(contextLength = 20, expected = this.expected, actual = this.actual).format(super.message)

  internal class DiffFormatter(
    private val contextLength: Int,
    private val expected: String?,
    private val actual: String?
  ) {
    private var startIndex: Int = 0
    private var endIndex: Int = 0

    fun format(message: String?): String {
      // If there's no need to truncate the message, return immediately.
      if (this.expected == null || this.actual == null || this.expectedEqualsActual()) {
        return java.lang.String.format(pattern(message), this.expected, this.actual)
      }

      this.findCommonPrefix()
      this.findCommonSuffix()
      val expectedRev: String = this.compact(this.expected)
      val actualRev: String = this.compact(this.actual)

      return java.lang.String.format(pattern(message), expectedRev, actualRev)
    }

    private fun expectedEqualsActual(): Boolean {
      return this.expected == this.actual
    }

    private fun pattern(message: String?): String {
      val diff = "expected:<%s> but was:<%s>"
      return when {
        message.isNullOrEmpty() -> diff
        // A message containing % is used as the format pattern itself, so it must supply the two
        // %s slots.
        message.contains('%') -> message
        else -> "$message $diff"
      }
    }

    private fun compact(source: String): String {
      val r: String = source.substring(this.startIndex, source.length - this.endIndex + 1)
      var result: String = "[" + r + "]"
      if (this.startIndex > 0) {
        result = this.startContext() + result
      }
      if (this.endIndex > 0) {
        result += this.endContext()
      }
      return result
    }

    private fun startContext(): String {
      val end: Int = startIndex
      val begin: Int = Math.max(0, end - contextLength)

      var prefix: String = ""
      // An ellipsis shows only when more than contextLength shared characters come before the
      // difference.
      if (startIndex > contextLength) {
        prefix = "..."
      }
      return prefix + this.expected!!.substring(begin, end)
    }

    private fun endContext(): String {
      // begin is where the common suffix starts; with no common suffix, endIndex is 1 and the
      // context is empty.
      val begin: Int = this.expected!!.length - this.endIndex + 1
      val end: Int = Math.min((begin + contextLength), expected.length)

      var suffix: String = ""
      if (expected!!.length - endIndex + 1 < expected.length - contextLength) {
        suffix = "..."
      }
      return this.expected.substring(begin, end) + suffix
    }

    private fun findCommonPrefix() {
      this.startIndex = 0

      val end: Int = Math.min(expected!!.length, actual!!.length)
      while (this.startIndex < end && this.expected[startIndex] == this.actual[startIndex]) {
        this.startIndex++
      }
    }

    private fun findCommonSuffix() {
      var expectedSuffix: Int = this.expected!!.length - 1
      var actualSuffix: Int = this.actual!!.length - 1
      // Both cursors stop at startIndex, so the suffix never overlaps the prefix already counted.
      while (actualSuffix >= startIndex
        && expectedSuffix >= startIndex
        && this.expected[expectedSuffix] == actual[actualSuffix]
      ) {
        actualSuffix--
        expectedSuffix--
      }
      // endIndex is the common suffix length plus one. For "abcde" vs "abXde", startIndex is 2 and
      // the loop stops at index 2, so endIndex is 3 and compact gives "ab[c]de" and "ab[X]de".
      this.endIndex = this.expected.length - expectedSuffix
    }

    companion object
  }

  public companion object
}
