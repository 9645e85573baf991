/*
 * A BaseRouteFragment subclass with no members of its own, so every behaviour is inherited.
 */
package defpackage

class NoOpModule : BaseRouteFragment() {

}
