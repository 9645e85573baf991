/*
 * Component3 that also exposes a RequestHolderHandler through requestHolder.
 */
package defpackage

interface StatefulSource : Component3 {

    val requestHolder: RequestHolderHandler
}
