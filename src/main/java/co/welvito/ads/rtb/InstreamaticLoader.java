package co.welvito.ads.rtb;

import co.welvito.common.WelviToContext;

/**
 * Voice ads through the Instreamatic SDK when the app carries it; without it every call answers
 * false, so AudioAd goes to its own RTB request and player.
 */
public class InstreamaticLoader {

    public interface InstreamaticLoaderListener {
        void onLoadSuccess();

        void onLoadFailed();

        void onAudioAdStart();

        void onAudioAdComplete();
    }

    public final WelviToContext welviToContext;
    public final InstreamaticLoaderListener listener;

    public InstreamaticLoader(WelviToContext welviToContext, InstreamaticLoaderListener listener) {
        this.welviToContext = welviToContext;
        this.listener = listener;
    }

    public static boolean isSdkInstalled() {
        try {
            Class.forName("com.instreamatic.adman.Adman");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean load() {
        return false;
    }

    public boolean play() {
        return false;
    }

    public boolean pause() {
        return false;
    }

    public boolean skip() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }
}
