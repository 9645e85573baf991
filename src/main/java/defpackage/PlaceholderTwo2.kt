/*
 * Empty class that declares nothing beyond its own type name.
 */
package defpackage

class PlaceholderTwo2
