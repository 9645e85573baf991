package co.welvito.common;

/** Names the plugin the SDK runs under (MoPub, AdMob, ...), sent with the settings request. */
public interface WelviToPluginName {
    String getValue();
}
