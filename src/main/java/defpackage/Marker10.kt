/*
 * Empty marker interface that declares no members.
 */
package defpackage

interface Marker10
