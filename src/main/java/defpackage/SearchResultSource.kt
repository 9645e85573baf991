package defpackage

/**
 * Declares a single invoke operator, so that an instance can be called like a function to obtain
 * its result.
 */
interface SearchResultSource {
    operator fun invoke(): so5<ia0<GetUserResult.Success>>
}
