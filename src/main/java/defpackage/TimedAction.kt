/*
 * Pairs an action icon with an optional remaining-time text, null by default.
 */
package defpackage

class TimedAction(val action: TintedIcon, val remainingTime: TextResource? = null)
