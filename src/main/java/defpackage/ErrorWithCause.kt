package defpackage

/*
* An [IllegalArgumentException] whose message and cause are supplied directly.
*/
internal class ErrorWithCause(override val message: String,
                              override val cause: Throwable?) :
        IllegalArgumentException()
