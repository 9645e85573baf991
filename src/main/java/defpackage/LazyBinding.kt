/*
 * Component interface that also gives its users a database opener.
 */
package defpackage

interface LazyBinding : Component3 {
    val databaseOpener: DatabaseOpener
}
