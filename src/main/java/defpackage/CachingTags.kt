/*
 * Declares the attribute key named "Caching", typed to sc0 values.
 */
package defpackage

val Caching: AttributeKey<sc0> = AttributeKey("Caching")
