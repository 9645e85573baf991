/*
 * Adapts a ProfileDataSource to the ProfileRepository interface by passing each sync and clear
 * call through unchanged, with the same profile id.
 */
package defpackage

class ProfileSyncAdapter(private val profileRepository: ProfileDataSource) : ProfileRepository {

    override suspend fun syncProfile(profileId: String) {
        profileRepository.syncProfile(profileId)
    }

    override suspend fun clearProfile(profileId: String) {
        profileRepository.clearProfile(profileId)
    }
}
