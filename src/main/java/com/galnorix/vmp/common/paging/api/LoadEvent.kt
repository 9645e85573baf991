/*
 * Load requests for Pager.emitEvent; appends are dropped while loading.
 */
package com.galnorix.vmp.common.paging.api

enum class LoadEvent {
    REFRESH, APPEND, APPEND_ALL;
}
