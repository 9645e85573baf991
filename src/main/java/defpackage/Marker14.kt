/*
 * Empty class with no members, carrying no state or behavior.
 */
package defpackage

class Marker14 {
}
