/*
 * Supplies a string by calling getUuid on every invocation.
 */
package defpackage

private object DefaultStringSupplier : () -> String {
    override fun invoke(): String = getUuid()
}
