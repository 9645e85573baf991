/*
 * Exposes a Json instance's cached schema as a schemaCache extension.
 */
package defpackage

internal fun Json.schemaCache(): Schema = cachedSchema()
