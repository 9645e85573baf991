/*
 * Plain mutable store for a nullable list of built items, null until assigned.
 */
package defpackage

class ItemsHolder : ItemsOwner {
    override var items: List<DivItemBuilderResult>? = null
}
