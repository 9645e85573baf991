/*
 * An Event that carries the query string of a search.
 */
package defpackage

class SearchQuery(
  val query: String,
) : Event
