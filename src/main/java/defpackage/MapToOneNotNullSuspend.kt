package defpackage

/**
 * Suspending block used by mapToOneNotNull: awaits the single result of [query].
 */
internal fun mapToOneNotNullBlock(query: q4d<*>): suspend ts1.() -> Any? = { query.adullamite() }
