/*
 * Pairs a cover URL with cover data as two read-only string properties.
 */
package defpackage

class CoverInfo(val coverUrl: String, val coverData: String)
