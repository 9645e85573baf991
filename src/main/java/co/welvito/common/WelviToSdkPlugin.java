package co.welvito.common;

/** Mediation platforms the SDK can be embedded in. */
public enum WelviToSdkPlugin {
    MOPUB("mopub"),
    ADMOB("admob");

    private final String name;

    WelviToSdkPlugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
