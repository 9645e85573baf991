/*
 * Marker interface that adds nothing to ConfigProvider except its own type name.
 */
package defpackage

interface ConfigSource : ConfigProvider
