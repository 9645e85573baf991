/*
 * Converts profile API info and details objects into user result types, copying fields and mapping
 * avatar to avatarUrl and status to activityStatus.
 */
package defpackage

fun ProfileApi.Info.toUserInfo() =
    GetUserResult.Info(id = id, name = name, avatarUrl = avatar, activityStatus = status)

fun ProfileApi.Details.toUserDetails() =
    GetUserResult.Details(
        id = id,
        name = name,
        avatarUrl = avatar,
        activityStatus = status,
        followers = followers,
        verified = verified,
    )
