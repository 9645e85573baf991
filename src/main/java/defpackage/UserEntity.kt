/*
 * Data class for a user, with a non-null id and names and a nullable photo200 string.
 */
package defpackage

data class UserEntity(
    @get:NonNull
    val id: String,
    @get:NonNull
    val firstName: String,
    @get:NonNull
    val lastName: String,
    @get:NonNull
    val screenName: String,
    @get:Nullable
    val photo200: String?
)
