// Stand-in for androidx.webkit's ProxyController (not on Maven Central): keeps the WebView proxy override and reports each change.
package androidx.webkit;

import java.util.concurrent.Executor;

public final class ProxyController {
    private static final ProxyController INSTANCE = new ProxyController();
    private ProxyConfig override;

    public static ProxyController getInstance() {
        return INSTANCE;
    }

    public ProxyConfig getProxyOverride() {
        return override;
    }

    public void setProxyOverride(ProxyConfig proxyConfig, Executor executor, Runnable listener) {
        override = proxyConfig;
        executor.execute(listener);
    }

    public void clearProxyOverride(Executor executor, Runnable listener) {
        override = null;
        executor.execute(listener);
    }
}
