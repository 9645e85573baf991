/*
 * Merges tokens: owner and id come from the request, view and parent from the existing token.
 */
package defpackage

fun merge(
    existingToken: ViewToken,
    newToken: TokenRequest,
): ViewToken {
    return ViewToken(
        owner = newToken.owner,
        id = newToken.id,
        view = existingToken.view,
        parent = existingToken.parent,
    )
}
