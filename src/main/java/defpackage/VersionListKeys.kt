/*
 * Typed attribute key named VersionList that holds a list of VersionInfo.
 */
package defpackage

val versionList = AttributeKey<List<VersionInfo>>("VersionList")
