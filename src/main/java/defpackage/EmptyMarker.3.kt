/*
 * Empty class with no members, usable only as a distinct type or instance.
 */
package defpackage

class EmptyMarker
