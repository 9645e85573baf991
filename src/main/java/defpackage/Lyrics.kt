/*
 * A component that holds lyrics as one text string.
 */
package defpackage

public class Lyrics(
  public val lyricsText: String,
) : Component
