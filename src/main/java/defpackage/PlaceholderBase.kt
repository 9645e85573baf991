/*
 * A concrete, empty subclass of AbstractPlaceholder that adds no behavior of its own.
 */
package defpackage

class PlaceholderBase : AbstractPlaceholder() {

}
