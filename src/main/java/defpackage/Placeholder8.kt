/*
 * Member-less singleton; only its one shared instance exists.
 */
package defpackage

object Placeholder8
