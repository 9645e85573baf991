/*
 * Declares a singleton paged action named getArrayOptInteger; PagedActionBase supplies all
 * behavior.
 */
package defpackage

object ArrayOptIntegerFunction : PagedActionBase() {
    override val name: String = "getArrayOptInteger"
}
