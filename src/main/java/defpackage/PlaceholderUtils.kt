/*
 * An empty class that declares no members and has no behavior.
 */
package defpackage

class PlaceholderUtils {
}
