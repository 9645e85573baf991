/*
 * Declares an empty deprecated object whose deprecation message points to Okio 2.x.
 */
package defpackage

@Deprecated(message = "changed in Okio 2.x")
public object LegacyOkio
