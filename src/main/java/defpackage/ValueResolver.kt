/*
 * Resolves a value for a schema builder from a list of item sources.
 */
package defpackage

interface ValueResolver<T> {
  fun resolve(key: SchemaBuilder<Any>, types: List<ItemSource>): Any
}
