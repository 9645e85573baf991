/*
 * Single-method functional interface, so a lambda can supply perform.
 */
package defpackage

fun interface Action {
     fun perform()
}
