package defpackage

/**
 * Holds a single String value on top of BaseHolder2.
 */
class StringValue(val value: String) : BaseHolder2()
