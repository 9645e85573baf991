/*
 * Builds RequestHeaders the way a StringValuesBuilder would, reporting each appended name and
 * value to Tracker after the base class has stored it.
 */
package defpackage

class TrackedHeadersBuilder(size: Int = 8) : StringValuesBuilder(true, size) {

  override fun appendName(name: String) {
    super.appendName(name)
    Tracker.trackName(name)
  }

  override fun appendValue(value: String) {
    super.appendValue(value)
    Tracker.trackValue(value)
  }

  override fun build(): Headers2 {
    return RequestHeaders(namesAndValues())
  }
}
