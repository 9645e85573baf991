package defpackage

import android.net.Uri
import java.time.Instant

class CustomAudience2 {

    class Builder

    /**
     * The lateinit fields throw UninitializedPropertyAccessException when read before they are
     * assigned. This covers their getters and also equals, hashCode and toString.
     */
    private lateinit var buyer: AdTechIdentifier

    private lateinit var name: String

    /**
     * Both times may stay null. The nullable fields below also contribute 0 to hashCode when
     * absent.
     */
    private var activationTime: Instant? = null

    private var expirationTime: Instant? = null

    private lateinit var dailyUpdateUri: Uri

    private lateinit var biddingLogicUri: Uri

    private var userBiddingSignals: AdSelectionSignals? = null

    private var trustedBiddingSignals: TrustedBiddingData2? = null

    private lateinit var ads: List<Ad>

    /**
     * Returns the buyer attached to this CustomAudience
     *
     * @return the buyer field as an AdTechIdentifier
     */
    fun getBuyer(): AdTechIdentifier {
        return buyer
    }

    /**
     * List containing the ads
     *
     * @return a {@link List} of {@link Ad} objects
     */
    fun getAds(): List<Ad> {
        return ads
    }

    /**
     * Returns a string with the name of the object
     *
     * @return the name string
     */
    fun getName(): String {
        return name
    }

    /**
     * Returns an instant representing the activation time of this CustomAudience.
     *
     * @return the activationTime instant, or null
     */
    fun getActivationTime(): Instant? {
        return activationTime
    }

    /**
     * Returns an instant dictating when the CustomAudience expires
     *
     * @return the expirationTime instant, or null
     */
    fun getExpirationTime(): Instant? {
        return expirationTime
    }

    /**
     * Returns the daily update {@link Uri}
     *
     * @return daily update uri
     */
    fun getDailyUpdateUri(): Uri {
        return dailyUpdateUri
    }

    /**
     * Returns the bidding logic {@link Uri}
     *
     * @return bidding logic uri
     */
    fun getBiddingLogicUri(): Uri {
        return biddingLogicUri
    }

    /**
     * Returns the user bidding signals
     *
     * @return user bidding signals
     */
    fun getUserBiddingSignals(): AdSelectionSignals? {
        return userBiddingSignals
    }

    /**
     * Returns the trusted bidding data
     *
     * @return trusted signals data
     */
    fun getTrustedBiddingData(): TrustedBiddingData2? {
        return trustedBiddingSignals
    }

    /**
     * All nine fields take part, so every lateinit field on both objects must be set before
     * comparing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (!(other is CustomAudience2)) {
            return false
        }

        val ca = other
        return buyer == ca.buyer &&
                name == ca.name &&
                activationTime == ca.activationTime &&
                expirationTime == ca.expirationTime &&
                dailyUpdateUri == ca.dailyUpdateUri &&
                userBiddingSignals == ca.userBiddingSignals &&
                trustedBiddingSignals == ca.trustedBiddingSignals &&
                biddingLogicUri == ca.biddingLogicUri &&
                ads == ca.ads
    }

    /**
     * This combines the same nine fields as equals, so equal audiences share a hash. Multiplying
     * by 31 each step lets Int overflow wrap silently, and that is fine for hashing.
     */
    override fun hashCode(): Int {
        var result = buyer.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (activationTime?.hashCode() ?: 0)
        result = 31 * result + (expirationTime?.hashCode() ?: 0)
        result = 31 * result + dailyUpdateUri.hashCode()
        result = 31 * result + (userBiddingSignals?.hashCode() ?: 0)
        result = 31 * result + (trustedBiddingSignals?.hashCode() ?: 0)
        result = 31 * result + biddingLogicUri.hashCode()
        result = 31 * result + ads.hashCode()
        return result
    }

    override fun toString(): String {
        return ("CustomAudience: "
                + "buyer="
                + buyer
                + ", activationTime="
                + activationTime
                + ", expirationTime="
                + expirationTime
                + ", dailyUpdateUri="
                + dailyUpdateUri
                + ", userBiddingSignals="
                + userBiddingSignals
                + ", trustedBiddingSignals="
                + trustedBiddingSignals
                + ", biddingLogicUri="
                + biddingLogicUri
                + ", ads="
                + ads)
    }
}
