/*
 * Holds a URL together with integer from and to bounds.
 */
package defpackage

public class UrlRange(
    public val url: String,
    public val from: Int,
    public val to: Int,
)
