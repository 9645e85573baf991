/*
 * Signals an unparseable date and puts the input and reason in the message.
 */
package defpackage

class DateParseException(
    data: String,
    reason: String,
) : IllegalStateException("Failed to parse date string: \"$data\". Reason: \"$reason\"")
