// Stand-in for Firebase Remote Config's settings (not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(long fetchTimeoutInSeconds) { this.fetchTimeoutInSeconds = fetchTimeoutInSeconds; }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;

        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeoutInSeconds = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(fetchTimeoutInSeconds); }
    }
}
