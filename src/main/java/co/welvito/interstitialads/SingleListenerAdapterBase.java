/*
 * The base for adapters that send load results to many listeners and show events to one. Load
 * listeners are weak references in a list: loadSuccess and loadFail wrap the call in an
 * OnNotifyLoadEvents, and notifyLoadEventsListeners gives it to each live listener while dropping
 * collected ones. show registers the single show listener. start, click, rewardComplete and
 * showFailed pass events to it while it lives, and close passes onClose and then drops it, so each
 * display needs a new show call. getInstance gives one instance per subclass, through reflection
 * on a static field named instance.
 */
package co.welvito.interstitialads;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SingleListenerAdapterBase {

    public interface OnSingleListenerLoadEvents {
        void onLoadSuccess();
        void onLoadFail(String errorMessage);
    }

    /**
     * A callback shape, so one notification loop serves both success and failure.
     */
    interface OnNotifyLoadEvents {
        void onNotifyLoadEvents(OnSingleListenerLoadEvents onSingleListenerLoadEvents);
    }

    public interface OnSingleListenerShowEvents {
        void onStart();
        void onClick();
        void onRewardComplete();
        void onClose();
        void onShowFailed();
    }

    /**
     * Weak, so registration does not keep listeners alive; collected entries are removed only
     * during notification.
     */
    public List<WeakReference<OnSingleListenerLoadEvents>> onLoadEventsListeners = new ArrayList<WeakReference<OnSingleListenerLoadEvents>>();

    /**
     * Null until show is called, and again after close.
     */
    public WeakReference<OnSingleListenerShowEvents> onSingleListenerShowEventsWeakReference;

    /**
     * getInstance reads the field with getDeclaredField, which ignores inherited fields, so each
     * subclass needs its own static instance; without one it returns null.
     */
    public static SingleListenerAdapterBase instance;

    /**
     * On the first call, the subclass's no-argument constructor builds the instance, which is then
     * stored in the static field. A missing field or a failed construction gives null. For this
     * abstract class itself, construction throws InstantiationException, so the result is null.
     */
    public static <T extends SingleListenerAdapterBase> T getInstance(Class<T> type) {
        try {
            try {
                Field field = type.getDeclaredField("instance");
                T instance = (T)field.get(null);
                if (instance == null) {
                    try {
                        instance = type.newInstance();
                        try {
                            field.set(null, instance);
                        }
                        catch (IllegalAccessException e) {
                        }
                    }
                    catch (InstantiationException e) {
                    }
                    catch (IllegalAccessException e) {
                    }
                }
                return instance;
            } catch (IllegalAccessException e) {
            }
        } catch (NoSuchFieldException e) {
        }
        return null;
    }

    /**
     * A listener already present by equals among live entries is not added twice; a collected
     * entry does not block re-adding.
     */
    public void addLoadEventsListener(OnSingleListenerLoadEvents onSingleListenerLoadEvents) {

        for (int i=0; i<onLoadEventsListeners.size(); i++) {
            OnSingleListenerLoadEvents singleListenerLoadEvents = onLoadEventsListeners.get(i).get();
            if (singleListenerLoadEvents != null && singleListenerLoadEvents.equals(onSingleListenerLoadEvents))
                return;
        }

        onLoadEventsListeners.add(new WeakReference<OnSingleListenerLoadEvents>(onSingleListenerLoadEvents));

    }

    public void click() {
        if (onSingleListenerShowEventsWeakReference == null)
            return;
        OnSingleListenerShowEvents singleListenerShowEvents = onSingleListenerShowEventsWeakReference.get();
        if (singleListenerShowEvents != null)
            singleListenerShowEvents.onClick();
    }

    public void close() {
        if (onSingleListenerShowEventsWeakReference == null)
            return;
        OnSingleListenerShowEvents singleListenerShowEvents = onSingleListenerShowEventsWeakReference.get();
        if (singleListenerShowEvents != null)
            singleListenerShowEvents.onClose();

        // Cleared after onClose, so later show events reach nobody until show registers a listener
        // again.
        onSingleListenerShowEventsWeakReference = null;

    }

    public void loadFail(final String errorMessage) {
        // errorMessage is final so the anonymous class can capture it.
        notifyLoadEventsListeners(new OnNotifyLoadEvents() {
            @Override
            public void onNotifyLoadEvents(OnSingleListenerLoadEvents onSingleListenerLoadEvents) {
                onSingleListenerLoadEvents.onLoadFail(errorMessage);
            }
        });
    }

    public void loadSuccess() {
        notifyLoadEventsListeners(new OnNotifyLoadEvents() {
            @Override
            public void onNotifyLoadEvents(OnSingleListenerLoadEvents onSingleListenerLoadEvents) {
                onSingleListenerLoadEvents.onLoadSuccess();
            }
        });
    }

    /**
     * Runs under the adapter's lock. Listeners are notified from a copy of the list, and collected
     * references found while notifying are recorded and removed by reference after the loop.
     */
    public void notifyLoadEventsListeners(OnNotifyLoadEvents onNotifyLoadEvents) {

        // Java monitors are reentrant, so a listener that starts another notification on this
        // thread does not deadlock.
        synchronized (this) {

            OnSingleListenerLoadEvents singleListenerLoadEvents;
            List<WeakReference<OnSingleListenerLoadEvents>> nulls = new ArrayList<WeakReference<OnSingleListenerLoadEvents>>();
            List<WeakReference<OnSingleListenerLoadEvents>> listeners = new ArrayList<WeakReference<OnSingleListenerLoadEvents>>(onLoadEventsListeners);

            for (int i=0; i<listeners.size(); i++) {

                // Example: with entries [A, collected, B], A and B are notified, and the collected
                // entry is removed after the loop.
                singleListenerLoadEvents = listeners.get(i).get();

                if (singleListenerLoadEvents != null)
                    onNotifyLoadEvents.onNotifyLoadEvents(singleListenerLoadEvents);
                else
                    nulls.add(listeners.get(i));

            }

            // remove by reference so changes to the list during notification do not matter
            for (int i=nulls.size()-1; i>=0; i--) {
                onLoadEventsListeners.remove(nulls.get(i));
            }

        }

    }

    public void removeLoadEventsListener(OnSingleListenerLoadEvents onSingleListenerLoadEvents) {

        // here exists the optimization issue, not removing null listeners

        for (int i=0; i<onLoadEventsListeners.size(); i++) {
            WeakReference<OnSingleListenerLoadEvents> weakReference = onLoadEventsListeners.get(i);
            OnSingleListenerLoadEvents singleListenerLoadEvents = weakReference.get();
            // Only the first live match by equals is removed.
            if (singleListenerLoadEvents != null && singleListenerLoadEvents.equals(onSingleListenerLoadEvents)) {
                onLoadEventsListeners.remove(weakReference);
                return;
            }
        }

    }

    public void rewardComplete() {
        // Like start, showFailed and click, it quietly does nothing when no show listener is
        // registered or it was collected.
        if (onSingleListenerShowEventsWeakReference == null)
            return;
        OnSingleListenerShowEvents singleListenerShowEvents = onSingleListenerShowEventsWeakReference.get();
        if (singleListenerShowEvents != null)
            singleListenerShowEvents.onRewardComplete();
    }

    public void show(OnSingleListenerShowEvents onSingleListenerShowEvents) {
        // Replaces any earlier show listener; only the latest one gets show events.
        onSingleListenerShowEventsWeakReference = new WeakReference<OnSingleListenerShowEvents>(onSingleListenerShowEvents);
    }

    public void showFailed() {
        if (onSingleListenerShowEventsWeakReference == null)
            return;
        OnSingleListenerShowEvents singleListenerShowEvents = onSingleListenerShowEventsWeakReference.get();
        if (singleListenerShowEvents != null)
            singleListenerShowEvents.onShowFailed();
    }

    public void start() {
        if (onSingleListenerShowEventsWeakReference == null)
            return;
        OnSingleListenerShowEvents singleListenerShowEvents = onSingleListenerShowEventsWeakReference.get();
        if (singleListenerShowEvents != null)
            singleListenerShowEvents.onStart();
    }

}
