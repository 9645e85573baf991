package co.welvito.adbanner;

import co.welvito.common.WelviToContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the banners on screen when the SDK's settings (the banner queue) are there; a banner that
 * attaches later is told at once.
 */
public class BannerAdsManager {

    public interface OnPriorityListCreatedListener {
        void onPriorityListCreated();
    }

    public final WelviToContext welviToContext;
    public final List<OnPriorityListCreatedListener> listeners = new ArrayList<>();
    public boolean priorityListCreated;

    public BannerAdsManager(WelviToContext welviToContext) {
        this.welviToContext = welviToContext;
    }

    public WelviToContext getWelviToContext() {
        return welviToContext;
    }

    public void addOnPriorityListCreatedListener(OnPriorityListCreatedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        if (priorityListCreated) listener.onPriorityListCreated();
    }

    public void removeOnPriorityListCreatedListener(OnPriorityListCreatedListener listener) {
        listeners.remove(listener);
    }

    public void notifyPriorityListCreated() {
        priorityListCreated = true;
        for (OnPriorityListCreatedListener l : new ArrayList<>(listeners)) l.onPriorityListCreated();
    }
}
