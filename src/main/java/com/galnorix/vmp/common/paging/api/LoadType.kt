/*
 * Load kind that LoadParams.invoke maps to Refresh or Append.
 */
package com.galnorix.vmp.common.paging.api

enum class LoadType {
    REFRESH, APPEND
}
