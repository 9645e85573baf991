/*
 * Top-level log tag, built by LogTags.tagWithPrefix from a short name.
 */
package defpackage

val TAG: String = LogTags.tagWithPrefix("DelegatingWkrFctry")
