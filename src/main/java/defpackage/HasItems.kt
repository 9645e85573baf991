package defpackage

/**
 * Reports whether the paging data holds anything, as the negation of isEmpty.
 */
fun PagingData<List<RemoteTrack>>.hasItems(): Boolean {
    return !isEmpty()
}
