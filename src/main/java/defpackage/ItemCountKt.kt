/*
 * Returns how many entries an ItemHolder's items collection holds.
 */
package defpackage

public fun ItemHolder.arity(): Int {
    return this.items.size
}
