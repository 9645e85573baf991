/*
 * User actions for search: query edits, submissions, item clicks and clearing search history.
 */
package defpackage

sealed interface SearchAction {
    class QueryChanged(val query : String) : SearchAction
    class QuerySubmitted(val query : String) : SearchAction
    class ItemClicked(val item : SearchItem.Item) : SearchAction
    data object OnClearSearchHistoryClick : SearchAction
}
