package co.welvito.interstitialads.rewarded;

/** The reward the settings name for a completed rewarded ad (name and amount as text). */
public class RewardedAdValues {
    public final String name;
    public final String value;

    public RewardedAdValues(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
