package defpackage

class ProfileSyncAdapter(private val profileRepository: ProfileDataSource) : ProfileRepository {

    /**
     * Both calls forward the id unchanged to the data source.
     */
    override suspend fun syncProfile(profileId: String) {
        profileRepository.syncProfile(profileId)
    }

    override suspend fun refreshProfile(profileId: String) {
        profileRepository.refreshProfile(profileId)
    }
}
