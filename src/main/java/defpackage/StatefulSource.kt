/*
 * Marker interface: a Source subtype with no members of its own.
 */
package defpackage

interface StatefulSource : Source
