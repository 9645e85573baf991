/*
 * Collects date and time parts, then build passes them to toTimestamp; every part must be set
 * first.
 */
package defpackage

class DateFields {

  var year: Int? = null

  var day: Int? = null

  var hour: Int? = null

  lateinit var month: Month

  var minute: Int? = null

  var second: Int? = null

  fun build() = toTimestamp(

    year!!,

    day!!,

    hour!!, minute!!,

    month,

    second!!
  )
}
