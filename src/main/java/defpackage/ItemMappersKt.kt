/*
 * Maps users between the result model and the stored entity. Mapping back from an entity always
 * sets exists to true.
 */
package defpackage

public fun GetUserResult.User.toEntity(): UserEntity = UserEntity(
    id = id,
    name = name,
    avatar = avatar,
    phone = phone,
    email = email
)

public fun UserEntity.toUser(): GetUserResult.User = GetUserResult.User(
    id = id,
    name = name,
    avatar = avatar,
    phone = phone,
    email = email,
    exists = true
)
