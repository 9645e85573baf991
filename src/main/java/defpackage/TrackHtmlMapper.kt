/*
 * Declares TrackHtmlMapper as a singleton object with no members.
 */
package defpackage

object TrackHtmlMapper
