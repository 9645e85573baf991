/*
 * Holds an identifier and a name with a cover that may be absent.
 */
package defpackage

class NamedCover(val id: String, val name: String, val cover: Cover?)
