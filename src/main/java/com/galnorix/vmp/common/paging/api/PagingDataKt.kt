/*
 * Extension that tells whether a success event is for page index zero.
 */
@file:JvmName("PagingDataKt")

package com.galnorix.vmp.common.paging.api

fun PageEvent.Success<*>.isFirstPage() = pageIndex == 0
