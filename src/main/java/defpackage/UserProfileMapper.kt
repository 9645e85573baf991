package defpackage

object UserProfileMapper {
    /**
     * Copies the id, name, image and status of a playlist user profile into a new ProfileInfo3.
     */
    fun map(userProfile: PlaylistItem.UserProfile): ProfileInfo3 {
        return ProfileInfo3(
            id = userProfile.id,
            name = userProfile.name,
            image = userProfile.image,
            status = userProfile.status,
        )
    }
}
