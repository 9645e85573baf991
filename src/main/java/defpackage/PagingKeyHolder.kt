/*
 * Defines an internal concrete subclass of PagingKeyHolderBase with no members.
 */
package defpackage

internal class PagingKeyHolder : PagingKeyHolderBase()
