/*
 * Holds mutable connection settings with their defaults, such as a backlog of 100, timeouts of
 * 5000, one connect attempt and an unlimited byte count.
 */
package defpackage

class ConnectionSettings {

    var backlog: Int = 100

    var readTimeout: Long = 5000

    var maxIdle: Int = 20

    var connectAttempts: Int = 1

    /**
     * Alias of [connectAttempts].
     */
    @Deprecated(
        "This is deprecated due to the misleading name. Use connectAttempts instead.",
        ReplaceWith("connectAttempts"),
        DeprecationLevel.ERROR
    )
    /**
     * Reading or writing this property goes straight to connectAttempts, so both names share one
     * value. The ERROR level makes any use of it fail to compile.
     */
    var connectAttemptsLegacy: Int
        set(value) {
            connectAttempts = value
        }
        get() = connectAttempts

    var connectTimeout: Long = 5_000

    @Deprecated("Half closed TCP connection is not supported by all servers, use it at your own risk.")
    var halfClosed: Boolean = false

    /**
     * Long.MAX_VALUE leaves maxBytes effectively unbounded.
     */
    var maxBytes: Long = Long.MAX_VALUE
}
