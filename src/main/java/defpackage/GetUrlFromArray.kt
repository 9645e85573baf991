/*
 * Array function object; only the name is set, and all other behavior comes from ArrayFunction.
 */
package defpackage

object GetUrlFromArray : ArrayFunction() {

    override val name: String = "getUrlFromArray"
}
