// Stand-in for androidx.webkit's ProxyConfig (not on Maven Central): the proxy rules handed to ProxyController.
package androidx.webkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProxyConfig {
    public static final String DIRECT = "direct://";
    private final List<String> rules;

    ProxyConfig(List<String> rules) {
        this.rules = Collections.unmodifiableList(rules);
    }

    public List<String> getProxyRules() {
        return rules;
    }

    public static final class Builder {
        private final List<String> rules = new ArrayList<>();

        public Builder addProxyRule(String proxyUrl) {
            rules.add(proxyUrl);
            return this;
        }

        public Builder addDirect() {
            rules.add(DIRECT);
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(new ArrayList<>(rules));
        }
    }
}
