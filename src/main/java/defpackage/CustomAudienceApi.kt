/*
 * Declares suspending join and leave operations for custom audiences, and one implementation that
 * forwards them to the platform CustomAudienceManager. Each call first converts the app's own
 * request types into platform request objects through the private mapping extensions. It then
 * suspends until the manager's callback, wrapped by ContinuationReceivers.asReceiver, resumes the
 * coroutine. Because mgr is lateinit, it must be assigned before either call.
 */
package defpackage

import android.adservices.common.AdData
import android.adservices.common.AdSelectionSignals
import android.adservices.common.AdTechIdentifier
import android.adservices.customaudience.CustomAudience
import android.adservices.customaudience.CustomAudienceManager
import android.adservices.customaudience.JoinCustomAudienceRequest
import android.adservices.customaudience.LeaveCustomAudienceRequest
import android.annotation.SuppressLint
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class CustomAudienceApi {
    abstract suspend fun joinCustomAudience(request: JoinCustomAudience2)

    abstract suspend fun leaveCustomAudience(request: LeaveCustomAudience)

    @SuppressLint("ClassVerificationFailure", "NewApi")
    @RequiresExtension(extension = 1000000, version = 4)
    internal class Api33Ext4Impl() : CustomAudienceApi() {
        // Reading this before it is assigned throws UninitializedPropertyAccessException, so the
        // owner must set it before the first join or leave.
        lateinit var mgr: CustomAudienceManager

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        override suspend fun leaveCustomAudience(request: LeaveCustomAudience) {
            // With Runnable::run as the executor, the callback runs directly on whichever thread
            // the manager invokes it from, with no thread hop.
            suspendCancellableCoroutine<Unit> { cont ->
                mgr.leaveCustomAudience(request.toLeaveRequest(), Runnable::run, ContinuationReceivers.asReceiver(cont))
            }
        }

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        override suspend fun joinCustomAudience(request: JoinCustomAudience2) {
            suspendCancellableCoroutine<Unit> { cont ->
                mgr.joinCustomAudience(request.toJoinRequest(), Runnable::run, ContinuationReceivers.asReceiver(cont))
            }
        }

        private fun JoinCustomAudience2.toJoinRequest(): JoinCustomAudienceRequest = JoinRequestBuilders.newBuilder()
            .setCustomAudience(customAudience().toCustomAudience())
            .build()

        // Activation and expiration times go through helper setters that wrap the builder. Name,
        // trusted bidding data and user signals are set afterward, and null is passed whenever the
        // source value is null.
        private fun CustomAudience2.toCustomAudience(): CustomAudience = ExpirationTimeApi.setExpirationTime(
            ActivationTimeApi.setActivationTime(CustomAudienceBuilders.newBuilder(), activationTime())
                .setAds(ads().toAdDataList())
                .setBiddingLogicUri(biddingLogicUri())
                .setBuyer(buyer().toAdTechIdentifier())
                .setDailyUpdateUri(dailyUpdateUri()), expirationTime())
            .apply {
                setName(name())
                setTrustedBiddingData(trustedBiddingData()?.toTrustedBiddingData())
                setUserBiddingSignals(userBiddingSignals()?.toAdSelectionSignals())
            }.build()

        private fun LeaveCustomAudience.toLeaveRequest(): LeaveCustomAudienceRequest = LeaveRequestBuilders.newBuilder()
            .setName(name())
            .setBuyer(buyer().toAdTechIdentifier())
            .build()

        private fun AdTechIdentifier2.toAdTechIdentifier(): AdTechIdentifier = AdTechIdentifier.fromString(identifier())

        private fun TrustedBiddingData2.toTrustedBiddingData() = TrustedBiddingBuilders.newBuilder()
            .setTrustedBiddingKeys(trustedBiddingKeys())
            .setTrustedBiddingUri(trustedBiddingUri())
            .build()

        private fun AdSelectionSignals2.toAdSelectionSignals() = AdSelectionSignals.fromString(signals())

        // Each ad becomes one AdData holding its render URI and metadata, in the same order as the
        // input, so an empty list maps to an empty list.
        private fun List<AdData2>.toAdDataList(): List<AdData> = mapTo(ArrayList()) {
            AdDataBuilders.newBuilder().setRenderUri(it.renderUri()).setMetadata(it.metadata()).build()
        }
    }

    companion object
}
