/*
 * Merges the track-list screen handler and event handler contracts into one type.
 */
package defpackage

interface CombinedHandler : TrackListScreenHandler, EventHandler
