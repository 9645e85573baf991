/*
 * One loaded page: its data and whether another page follows.
 */
package com.galnorix.vmp.common.paging.api

class LoadedPage<Value>(
    val data: Value,
    val hasNext: Boolean,
)
