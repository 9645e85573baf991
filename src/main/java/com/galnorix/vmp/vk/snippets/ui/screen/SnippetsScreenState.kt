/*
 * Three screen states: loading, failed with the error that caused it, or showing an untyped list
 * of items.
 */
package com.galnorix.vmp.vk.snippets.ui.screen

sealed interface SnippetsScreenState {
    data object Loading : SnippetsScreenState
    class Error(val error: Throwable) : SnippetsScreenState
    class Content(val items: List<*>) : SnippetsScreenState
}
