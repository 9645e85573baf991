/*
 * Classifies a source as content, file, Android resource or unknown.
 */
package defpackage

internal enum class SourceType {
    CONTENT,
    FILE,
    ANDROID_RESOURCE,
    UNKNOWN
}
