/*
 * Contract for objects that expose a string id.
 */
package defpackage

interface Identifiable2 {
    val id: String
}
