/*
 * Immutable view state recording which pager page is currently shown.
 */
package defpackage

data class PagerState(
    val currentPageIndex: Int,
) : ViewContract.State
