/*
 * Internal interface that extends Identifiable2 and adds no members of its own.
 */
package defpackage

internal interface CloseableResource : Identifiable2
