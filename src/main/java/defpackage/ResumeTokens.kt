/*
 * Exposes a shared NamedSymbol labelled RESUME_TOKEN as a static field.
 */
package defpackage

@JvmField
public val resumeToken: NamedSymbol = NamedSymbol("RESUME_TOKEN")
