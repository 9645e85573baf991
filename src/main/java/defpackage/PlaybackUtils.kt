/*
 * Empty public class with no members, constructor parameters or behavior.
 */
package defpackage

public class PlaybackUtils
