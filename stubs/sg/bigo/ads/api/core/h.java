// Stand-in for the Bigo Ads SDK's obfuscated ad-model interface sg.bigo.ads.api.core.h: only its nested banner-preload settings type (h.a) that cg.e implements.
package sg.bigo.ads.api.core;

public interface h {
    /** Banner preload settings: whether to preload, and the preload URLs. */
    interface a {
        boolean a();

        String[] b();
    }
}
