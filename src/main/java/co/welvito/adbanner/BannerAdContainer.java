/*
 * A LinearLayout that shows the banner view, passes lifecycle and window events to its
 * WelviToBanner, and can reload ads on a timer. The constructor builds the manager and a
 * single-thread scheduler, then hands the Activity to the banner's WelviToContext. Window
 * attachment or start() runs attach once, which registers the manager and starts the refresh loop
 * if it is enabled. setRefreshInterval clamps the interval and switches refresh between the
 * container and the provider SDKs. View changes and reloads are posted to the main looper, so they
 * may be requested from worker threads, and window detachment stops the timer.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.Utilities;
import co.welvito.init.WelviTo;
import co.welvito.logger.AdsATALog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Hosts at most one ad view at a time and owns the WelviToBanner driving it plus the auto-refresh
 * timer. Its context must be an Activity, because createBanner and the notify methods cast it.
 */
public final class BannerAdContainer extends LinearLayout {

    /**
     * Created with this container; every ad load, pause, resume and destroy goes through it.
     */
    public WelviToBanner manager;
    public BannerListener bannerListener;
    public AdSize adSize;
    /**
     * isStarted keeps attach from running twice, since both onAttachedToWindow and start call it;
     * isPause ends the refresh chain at its next tick.
     */
    public boolean isStarted, isPause;
    /**
     * Seconds between reloads; 0 means no container refresh, and setRefreshInterval keeps any
     * other value within 25..120.
     */
    public int refreshInterval;
    public boolean isAutoRefreshAd;
    // autoRefresh
    public ScheduledExecutorService worker;
    /**
     * The one pending refresh task; refreshAd cancels it and replaces it on each reschedule.
     */
    public ScheduledFuture future;

    public BannerAdContainer(Context context) {
        super(context);
        this.manager = new WelviToBanner(this);
        this.isStarted = false;
        this.adSize = AdSize.BANNER_320x50;
        this.isPause = false;
        this.isAutoRefreshAd = false;
        this.refreshInterval = 0;
        // detachBanner shuts this down and sets it to null; refreshAd creates a new one when it is
        // needed again.
        this.worker = Executors.newSingleThreadScheduledExecutor();
        // createBanner casts the context to Activity, so a non-Activity context throws
        // ClassCastException during construction.
        createBanner(context);
    }

    public BannerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.manager = new WelviToBanner(this);
        this.isStarted = false;
        this.adSize = AdSize.BANNER_320x50;
        this.isPause = false;
        this.isAutoRefreshAd = false;
        this.refreshInterval = 0;
        this.worker = Executors.newSingleThreadScheduledExecutor();

        // Read with a null namespace, so the layout must use a plain adSize="BANNER_728x90"-style
        // attribute; any unmatched value, including BANNER_NOT_DEFINED, keeps the 320x50 default.
        String sizeValue = attrs.getAttributeValue(null, "adSize");
        if (sizeValue != null) {
            switch (sizeValue) {
                case "BANNER_300x50":
                    this.adSize = AdSize.BANNER_300x50;
                    break;
                case "BANNER_320x50":
                    this.adSize = AdSize.BANNER_320x50;
                    break;
                case "BANNER_300x250":
                    this.adSize = AdSize.BANNER_300x250;
                    break;
                case "BANNER_728x90":
                    this.adSize = AdSize.BANNER_728x90;
                    break;
                default:
                    break;
            }
        }

        createBanner(context);
    }

    /**
     * Refresh starts here only if an interval was set before attachment; otherwise
     * setEnableAutoRefreshAd starts it later.
     */
    private void attach() {
        if (isStarted)
            return;

        this.isStarted = true;
        this.manager.attach();
        if (isAutoRefreshAd)
            refreshAd();
    }


    /**
     * A null tag never matches, so an untagged child is never found here; addView tags each child
     * it adds with its hashCode so that later checks can find it.
     */
    private boolean containView(Object tag) {
        if (tag == null) return false;
        int childCount = this.getChildCount();
        View child;
        Object childTag;
        for (int i = 0; i < childCount; i++) {
            child = this.getChildAt(i);
            childTag = child.getTag();
            if (childTag != null && childTag.equals(tag)) return true;
        }
        return false;
    }


    /**
     * Binds the hosting Activity to the WelviToContext returned for this container's manager, then
     * centers the ad inside the layout.
     */
    private void createBanner(Context context) {
        Activity activity = (Activity) context;
        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(this.manager);
        welviToContext.setContext(activity);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * isPause is set first so that a refresh task already running exits instead of rescheduling;
     * the worker is nulled so that refreshAd can build a fresh one after reattachment. Any
     * exception is only logged.
     */
    private void detachBanner() {
        try {
            isPause = true;
            if (future != null) {
                future.cancel(true);
                future = null;
            }
            if (worker != null) {
                worker.shutdown();
                worker = null;
            }
            AdsATALog.i("#BANNER AD CONTAINER detached!");
        } catch (Exception e) {
            AdsATALog.i("#BANNER AD CONTAINER detached error: " + e.getMessage());
        }
    }

    private boolean isEnableAutoRefreshAd() {
        return isAutoRefreshAd;
    }

    /**
     * Synchronized because both the UI thread and the refresh task's own thread call it. Each call
     * schedules a single one-shot task that reloads and then calls refreshAd again, forming a
     * chain: with an interval of 30, loads happen at 30 s, 60 s, 90 s and so on. cancel(false)
     * lets a task that is already running finish.
     */
    private synchronized void refreshAd() {
        if (future != null)
            future.cancel(false);

        if (worker == null)
            worker = Executors.newSingleThreadScheduledExecutor();

        future = worker.schedule(new Runnable() {
            @Override
            public void run() {
                // Checked when the task fires, so disabling or pausing stops the chain, because
                // refreshAd is not called again.
                if (!isAutoRefreshAd || isPause) {
                    future.cancel(false);
                    return;
                }

                // Posts the reload to the main thread, so this worker thread never touches views.
                loadNextAd();

                AdsATALog.i(String.format("#BANNER AD CONTAINER =refreshInterval=(%d sec.) RELOAD %d",
                        refreshInterval, Thread.currentThread().getId()));

                refreshAd();
            }
        }, refreshInterval, TimeUnit.SECONDS);
    }

    /**
     * Container refresh and provider-SDK refresh are kept opposite: turning one on turns the other
     * off.
     */
    private void setEnableAutoRefreshAd(boolean isEnableAutoRefreshAd) {
        this.isAutoRefreshAd = isEnableAutoRefreshAd;
        manager.setAutoRefreshProvidersSDK(!this.isAutoRefreshAd); // WelviTo should disable refresh if container enable

        if (isAutoRefreshAd)
            refreshAd();
    }

    /**
     * Routes the single-argument ViewGroup overload through the posted version with no layout
     * params.
     */
    public void addView(View child){
        addView(child, null);
    }

    /**
     * Sends DESTROY to the providers, then unregisters the manager and stops its timers; the
     * container's own refresh timer is stopped by detachBanner when the view leaves the window.
     */
    public void destroy() {
        this.manager.updateProvidersSDK(ProviderUpdateAction.DESTROY, (Activity) getContext());
        this.manager.destroy();
    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    public AdSize getSize() {
        return this.adSize;
    }

    /**
     * Posted to the main looper so that the refresh worker and click handling can trigger a load
     * from any thread.
     */
    public void loadNextAd() {
        Handler mainHandler = new Handler(getContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                manager.loadNextAd();
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * The listener runs on the UI thread when one is set; the next ad is requested whether or not
     * a listener exists.
     */
    public void notifyBannerClicked() {
        Activity activity = (Activity) getContext();
        if (bannerListener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onBannerClicked();
                }
            });
        }

        loadNextAd();
    }

    /**
     * Each notify method delivers its listener callback through runOnUiThread and does nothing
     * when no listener is set.
     */
    public void notifyBannerFailedToLoad() {
        Utilities.checkActivityLifeCycleSync();
        final Activity activity = (Activity) getContext();
        if (bannerListener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onBannerFailedToLoad();
                }
            });
        }
    }

    /**
     * Same as the plain failure notice, but passes the name of the provider that failed.
     */
    public void notifyBannerFailedToLoad(final String provider) {
        Utilities.checkActivityLifeCycleSync();
        final Activity activity = (Activity) getContext();
        if (bannerListener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onBannerFailedToLoadProvider(provider);
                }
            });
        }
    }

    public void notifyBannerLoad() {
        Utilities.checkActivityLifeCycleSync();
        final Activity activity = (Activity) getContext();
        if (bannerListener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onBannerLoad();
                }
            });
        }
    }

    /**
     * call attached in manager
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attach();
    }

    @Override
    public void onDetachedFromWindow() {
        // Timers are stopped before the framework detaches the view.
        detachBanner();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets isPause so the next refresh tick ends the chain; PAUSE also makes WelviToBanner cancel
     * its init and retry timers.
     */
    public void pause() {
        this.isPause = true;
        this.manager.updateProvidersSDK(ProviderUpdateAction.PAUSE, (Activity) getContext());
    }

    /**
     * Posted to the main looper; it calls the superclass directly so it does not loop back into
     * this override.
     */
    public void removeAllViews() {
        Handler mainHandler = new Handler(getContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                BannerAdContainer.super.removeAllViews();
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * isPause is cleared before refreshAd so that the new task does not stop at once; if container
     * refresh is off, the task cancels itself when it fires.
     */
    public void resume() {
        this.manager.updateProvidersSDK(ProviderUpdateAction.RESUME, (Activity) getContext());
        this.isPause = false;
        refreshAd();
    }
    
    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Examples: 0 turns refresh off, 60 is kept, 10 becomes 25 and 300 becomes 120, each
     * out-of-range value with a warning; a negative value also becomes 25, which turns refresh on.
     */
    public void setRefreshInterval(int refreshInterval) {
        if (refreshInterval == 0)
            this.refreshInterval = refreshInterval;
        else if (refreshInterval < 25 || refreshInterval > 120) {
            this.refreshInterval = (refreshInterval < 25) ? 25 : 120;
            AdsATALog.i(String.format("#WARNING: Please set refreshInterval between 25 and 120 sec. " +
                    "Current value is set to %d sec.", refreshInterval));
        } else
            this.refreshInterval = refreshInterval;

        setEnableAutoRefreshAd(this.refreshInterval > 0);
    }

    /**
     * Only stores the size, which getSize returns; nothing already shown is changed.
     */
    public void setSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Posts attach to the main thread; repeated calls have no effect once isStarted is set.
     */
    public void start() {
        Handler mainHandler = new Handler(getContext().getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    public void addView(final View child, final ViewGroup.LayoutParams params) {        // runs on the main looper
        Handler mainHandler = new Handler(getContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                if (child == null) {
                    AdsATALog.i("#WARNING: BannerAdContainer.addView() Banner view empty!");
                    return;
                }

                // A child already in this container is removed here too, so the check below no
                // longer finds it and re-adds it.
                if (child.getParent() != null)
                    ((ViewGroup) child.getParent()).removeView(child);

                // A different view clears every existing child before it is added, and is then
                // tagged with its hashCode.
                if(!containView(child.getTag())) {
                    BannerAdContainer.super.removeAllViews();
                    child.setTag(child.hashCode());
                    if (params != null) BannerAdContainer.super.addView(child, params);
                    else BannerAdContainer.super.addView(child);
                }

                BannerAdContainer.super.invalidate();
            }
        };

        mainHandler.post(myRunnable);
    }
}
