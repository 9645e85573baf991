package defpackage

/**
 * Exposes a single integer through number.
 */
interface NumberProvider {
    val number: Int
}
