package defpackage

/**
 * Both functions take no arguments and have no effect when called.
 */
@SinceKotlin(version = "1.2")
public fun noOperation() {
    // Intentionally empty.
}

@SinceKotlin(version = "1.2")
public fun doNothing() {
    // Intentionally empty.
}
