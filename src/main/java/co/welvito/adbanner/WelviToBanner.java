/*
 * Runs a waterfall of banner providers for one container. When the BannerAdsManager reports a
 * priority list, it fills adProvidersList, or in test mode builds a test banner, then initializes
 * providers in order from index 0. Each init is posted to the main looper and guarded by a
 * 5-second check; if no success arrives by then, nextProviderToShowAd moves to the next provider,
 * notifying the container when the list wraps and waiting 15 seconds between full passes.
 * providerLoadedSuccess, providerLoadedFail and providerClick log outcomes and update the static
 * isBannerAvailable flag and the attempt counter. PAUSE and destroy cancel both timers.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.os.Handler;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.init.WelviTo;
import co.welvito.logger.AdsATALog;
import co.welvito.logger.LogApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WelviToBanner implements BannerAdsManager.OnPriorityListCreatedListener {

    /**
     * Static, so the flag is shared by every WelviToBanner instance and set by whichever one loads
     * or initializes last.
     */
    public static Boolean isBannerAvailable = false;
    /**
     * Delay, in seconds, before the next pass once every provider in the list has been tried.
     */
    public static final int TIMEOUT_SEC = 15;
    /**
     * Limit on full passes: with 3 providers, nextProviderToShowAd gives up when attemptNextCount
     * reaches 33, because 33 / 3 = 11 > 10.
     */
    public static final int ATTEMPT_COUNT = 10;
    /**
     * How long a pending init check waits for a load success before moving to the next provider.
     */
    public static final int INIT_TIMEOUT_SEC = 5;      // banner init timeout
    /**
     * Kept in the order populate produced; isProviderHighestECPM treats index 0 as the highest
     * eCPM.
     */
    public List<BannerProvider> adProvidersList = new ArrayList<>();
    /**
     * Index of the current provider; -1 after a failed loadNextAd, and the list size once the
     * index has moved past the end.
     */
    public int adProviderIndex = 0;
    public BannerAdContainer bac;
    public BannerAdsManager bannerAdsManager;
    public LogApi logApi;
    /**
     * Set on a successful load and cleared whenever the waterfall moves to another provider.
     */
    public String lastLoadedProvider;
    /**
     * Incremented on each switch to a provider and reset on success or when the pass limit is
     * exceeded.
     */
    public int attemptNextCount = 0;
    /**
     * A non-null worker and future together mean a retry is pending, and nextProviderToShowAd
     * returns at once while they are set.
     */
    public ScheduledExecutorService bannerReInitWorker;
    public ScheduledFuture bannerReInitFuture;
    /**
     * The init-timeout timer armed by startCheckInit.
     */
    public ScheduledExecutorService bannerInitWorker;
    public ScheduledFuture bannerInitFuture;
    /**
     * Index that the pending init check was armed for; it starts at -1, so the first check is
     * always scheduled.
     */
    private int bannerInitIndex = -1;

    public static boolean isBannerAvailable() {
        return isBannerAvailable;
    }

    public WelviToBanner(BannerAdContainer container) {
        this.bac = container;
        this.bannerAdsManager = WelviTo.getWelviToContextForBanner(this).getBannerAdsManager();
    }

    /**
     * Only registers for the priority-list event; nothing loads until onPriorityListCreated runs.
     */
    public void attach() {
        this.bannerAdsManager.addOnPriorityListCreatedListener(this);
    }

    /**
     * Rebuilds the list from the "banner" queue and starts at index 0. logApi is created only when
     * the list is non-empty. A NullPointerException is logged and not reported to the container.
     */
    public void createProviderPriorityLists() {
        AdsATALog.i("WelviToSDK: Banner module initialization started.");
        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(this);

        BannerAdProviderPopulateAdapter bannerAdProviderPopulateBase = new BannerAdProviderPopulateBase(welviToContext);

        try {
            adProvidersList = new ArrayList<>();

            bannerAdProviderPopulateBase.populate(this.adProvidersList, welviToContext.getProvidersQueues().get("banner"));

            this.adProviderIndex = 0;
            if (adProvidersList.size() > 0) {
                this.logApi = new LogApi(welviToContext, "banner");
                this.initializeProvider();
                AdsATALog.i("==========\nWelviToSDK: Instantiating BannerProvider with the highest eCPM...");

            } else {
                AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: There is no available Banner AdProvider for further initialization.");
                bac.notifyBannerFailedToLoad();
            }
        } catch (NullPointerException e) {
            AdsATALog.e("WelviToBanner error: " + e.getMessage());
        }
    }

    public void destroy() {
        this.bannerAdsManager.removeOnPriorityListCreatedListener(this);
        stopWorkers();
    }

    public BannerAdsManager getBannerAdsManager() {
        return bannerAdsManager;
    }

    /**
     * Clears the shared flag so the timeout check sees no success yet; the init is posted to the
     * main looper and the timeout is armed. An index past the end goes to nextProviderToShowAd,
     * which wraps it.
     */
    public void initializeProvider() {
        this.isBannerAvailable = false;

        if (adProviderIndex < adProvidersList.size()) {
            final BannerProvider provider = adProvidersList.get(adProviderIndex);
            Handler mainHandler = new Handler(bac.getContext().getMainLooper());
            Runnable myRunnable = new Runnable() {
                public void run() {
                    provider.initializeProviderSDK(bac.getContext(), bac);
                }
            };
            mainHandler.post(myRunnable);

            startCheckInit();
        } else {
            nextProviderToShowAd();
        }
    }

    /**
     * Sends one crash log entry, through the static LogApi.send, for the first provider whose name
     * matches provName.
     */
    public void initializeProviderCrash(String provName, Activity activity) {
        AdsATALog.i(String.format("#ADSMANAGER-BANNER NOTIFICATION: Provider %s initialize crash.", provName));

        WelviToContext welviToContext = bannerAdsManager.getWelviToContext();

        for (int i = 0; i < adProvidersList.size(); i++) {
            BannerProvider bannerProvider = adProvidersList.get(i);
            AdProviderDTO providerDTO = bannerProvider.getProviderDTO();

            if (providerDTO.getProviderName().equals(provName)) {
                LogApi.send(welviToContext, "banner", false, false, -3,
                        Integer.parseInt(providerDTO.getProviderId()), bannerProvider.getRtbProviderId(),
                        72418, null, "I");
                break;
            }
        }
    }

    /**
     * @param name - provider name
     * @return true if current active provider as name
     */
    public boolean isProviderActive(String name) {
        if (this.adProvidersList.size() > 0 && this.adProviderIndex < this.adProvidersList.size()) {
            return this.adProvidersList.get(this.adProviderIndex).getProviderDTO().getProviderName().equals(name);
        }
        return false;
    }

    /**
     * Compares only with the head of the list, so it depends on the list's eCPM order.
     */
    public boolean isProviderHighestECPM(String name) {
        if (this.adProvidersList.size() > 0) {
            return this.adProvidersList.get(0).getProviderDTO().getProviderName().equals(name);
        }
        return false;
    }

    /**
     * Each load restarts at index 0 rather than the current provider. On a NullPointerException
     * the index is set to -1, so nextProviderToShowAd skips its log and increments it to 0,
     * re-initializing the first provider.
     */
    public void loadNextAd() {
        if (adProvidersList.size() == 0)
            return;

        try {
            adProviderIndex = 0;
            adProvidersList.get(adProviderIndex).loadNextAd();
        }
        catch (NullPointerException exception) {
            AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: There is no available Banner AdProvider. Probably you didn't initialize this adType.");
            isBannerAvailable = false;
            adProviderIndex = -1;
            nextProviderToShowAd();
        }
    }

    /**
     * Logs an entry for the provider being left, moves to the next index, and wraps to 0 with a
     * failure notice after the last provider. It then either gives up, schedules a retry, or
     * switches at once.
     */
    public void nextProviderToShowAd() {
        if (bannerReInitWorker != null && bannerReInitFuture != null)
            return;

        lastLoadedProvider = null;

        if (adProvidersList.size() > 0) {
            if (logApi != null && this.adProviderIndex < adProvidersList.size() && this.adProviderIndex >= 0) {
                BannerProvider bannerProvider = adProvidersList.get(this.adProviderIndex);
                AdProviderDTO providerDTO = bannerProvider.getProviderDTO();
                logApi.send(false, false, this.adProviderIndex, Integer.parseInt(providerDTO.getProviderId()),
                        bannerProvider.getRtbProviderId(), 72414, null);
            }

            this.adProviderIndex++;
            if (this.adProvidersList.size() <= this.adProviderIndex) {
                adProviderIndex = 0;
                bac.notifyBannerFailedToLoad();
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Skips the switch when a load has already succeeded and the container shows a
                    // view.
                    if (isBannerAvailable && bac.getChildCount() > 0)
                        return;

                    attemptNextCount++;
                    if (adProviderIndex < adProvidersList.size()) {
                        AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: SWITCHED TO THE PROVIDER: "
                                + adProvidersList.get(adProviderIndex).getProviderDTO().getProviderName()
                                + " attempt " + attemptNextCount);
                    }

                    // Clearing these references lets the guard at the top of nextProviderToShowAd
                    // admit the next call.
                    if (bannerReInitFuture != null)
                        bannerReInitFuture = null;
                    if (bannerReInitWorker != null)
                        bannerReInitWorker = null;

                    initializeProvider();
                }
            };

            // The counter is checked before the runnable increments it. With 2 providers: at 0 and
            // 1 the switch runs at once, at 2 it waits TIMEOUT_SEC, and past 22 the counters reset
            // and nothing is scheduled.
            if (((attemptNextCount / adProvidersList.size()) > ATTEMPT_COUNT)) {
                attemptNextCount = 0;
                adProviderIndex = 0;
                AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: There is no available Banner AdProvider for further initialization.");
            }
            else if (attemptNextCount > 0 && (attemptNextCount % adProvidersList.size() == 0)) {
                if (bannerReInitFuture != null) {
                    bannerReInitFuture.cancel(true);
                    bannerReInitFuture = null;
                }

                if (bannerReInitWorker != null) {
                    bannerReInitWorker.shutdown();
                    bannerReInitWorker = null;
                }

                bannerReInitWorker = Executors.newSingleThreadScheduledExecutor();
                bannerReInitFuture = bannerReInitWorker.schedule(runnable, TIMEOUT_SEC, TimeUnit.SECONDS);
                // Lets the thread end once the scheduled retry has run.
                bannerReInitWorker.shutdown();

            }
            else {
                // Runs on the calling thread, so initializeProvider is invoked right away.
                runnable.run();
            }
        } else {
            AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: There is no available Banner AdProvider for further initialization.");
        }
    }

    @Override
    public void onPriorityListCreated() {
        // Test mode shows a test banner in the container instead of running the provider
        // waterfall.
        if (WelviTo.isTestModeEnabled()) {
            WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(this);
            BannerAdTest bannerAdTest = new BannerAdTest(bac.getContext());
            bannerAdTest.createBanner(bac,
                    welviToContext.isWaterFallInitialized(),
                    welviToContext.isModerated());
        }
        else
            createProviderPriorityLists();
    }

    /**
     * Logs a click for the current provider; nothing is sent before logApi exists or while the
     * index is out of range.
     */
    public void providerClick() {
        if (logApi != null && this.adProviderIndex < adProvidersList.size() && this.adProviderIndex >= 0) {
            BannerProvider bannerProvider = adProvidersList.get(this.adProviderIndex);
            AdProviderDTO providerDTO = bannerProvider.getProviderDTO();
            logApi.send(true, true, this.adProviderIndex,
                    Integer.parseInt(providerDTO.getProviderId()), bannerProvider.getRtbProviderId(), 0, null);
        }
    }

    /**
     * The container is told which provider failed only when the index is valid; the result is then
     * logged and the waterfall advances.
     */
    public void providerLoadedFail() {
        String providerName = null;
        BannerProvider bannerProvider = null;
        AdProviderDTO providerDTO = null;

        if (this.adProviderIndex < adProvidersList.size() && this.adProviderIndex >= 0) {
            bannerProvider = adProvidersList.get(this.adProviderIndex);
            providerDTO = bannerProvider.getProviderDTO();
            providerName = providerDTO.getProviderName();
            bac.notifyBannerFailedToLoad(providerName);
        }

        if (logApi != null && bannerProvider != null && providerDTO != null) {
            logApi.send(true, false, this.adProviderIndex, Integer.parseInt(providerDTO.getProviderId()),
                    bannerProvider.getRtbProviderId(), null, 92786, null, "_X");
        }

        nextProviderToShowAd();
    }

    /**
     * Setting the shared flag makes a pending init check and a pending retry both stand down; the
     * attempt counter is reset so the pass limit counts again from zero.
     */
    public void providerLoadedSuccess(String provider) {
        isBannerAvailable = true;

        if (logApi != null && this.adProviderIndex < adProvidersList.size() && this.adProviderIndex >= 0) {
            BannerProvider bannerProvider = adProvidersList.get(this.adProviderIndex);
            AdProviderDTO providerDTO = bannerProvider.getProviderDTO();
            logApi.send(true, false, this.adProviderIndex,
                    Integer.parseInt(providerDTO.getProviderId()), bannerProvider.getRtbProviderId(), 0, null);

            logApi.send(true, false, this.adProviderIndex, Integer.parseInt(providerDTO.getProviderId()),
                    bannerProvider.getRtbProviderId(), null, 92785, null, "_X");
        }
        lastLoadedProvider = provider;
        attemptNextCount = 0;
    }

    /**
     * Applies only to the providers in the list at call time; a list rebuilt later by
     * createProviderPriorityLists is not updated here.
     */
    public void setAutoRefreshProvidersSDK(boolean enabled) {
        AdsATALog.i("WelviToSDK: " + WelviToBanner.class.getName() + ".setAutoRefresh(" + enabled + ")");
        for (int i = 0; i < adProvidersList.size(); i++) {
            BannerProvider bannerProvider = adProvidersList.get(i);
            if (bannerProvider != null)
                bannerProvider.setAutoRefresh(enabled);
        }
    }

    /**
     * PAUSE cancels both timers first; RESUME does not re-arm them. Providers whose initialization
     * state is 0 are skipped, and each provider's failure is logged so the rest are still updated.
     */
    public void updateProvidersSDK(ProviderUpdateAction action, Activity activity) {
        AdsATALog.i("WelviToSDK: " + WelviToBanner.class.getName() + ".updateProvidersSDK(" + action + ")");

        if (action == ProviderUpdateAction.PAUSE)
            stopWorkers();

        for (int i = 0; i < adProvidersList.size(); i++) {
            try {
                BannerProvider bannerProvider = adProvidersList.get(i);
                if (bannerProvider != null && bannerProvider.getInitializationState() != 0) {
                    bannerProvider.updateProviderSDK(action, activity);
                }
            } catch (Throwable t) {
                AdsATALog.e(t.getMessage(), t);
            }
        }
    }

    private void startCheckInit() {
        // While a check is pending for the same provider, a new init does not restart it; the
        // pending check compares against the index captured when it was scheduled.
        if (bannerInitWorker != null && bannerInitFuture != null && bannerInitIndex == adProviderIndex) // a check is already pending
            return;

        final int checkIndex = adProviderIndex;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clears the references before posting, so the next startCheckInit is not blocked
                // by the guard.
                if (bannerInitFuture != null)
                    bannerInitFuture = null;
                if (bannerInitWorker != null)
                    bannerInitWorker = null;

                // The decision runs on the main looper, the same thread the provider inits are
                // posted to.
                new Handler(bac.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A check armed for an earlier index does nothing once the waterfall has
                        // moved on or a load has succeeded.
                        if (checkIndex == adProviderIndex && !isBannerAvailable()) {
                            AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: INITIALIZATION TIMED OUT");
                            nextProviderToShowAd();
                        }
                    }
                });
            }
        };

        // A check pending for a different index is cancelled and replaced by one for the current
        // index.
        if (bannerInitFuture != null) {
            bannerInitFuture.cancel(true);
            bannerInitFuture = null;
        }

        if (bannerInitWorker != null) {
            bannerInitWorker.shutdown();
            bannerInitWorker = null;
        }

        bannerInitWorker = Executors.newSingleThreadScheduledExecutor();
        bannerInitFuture = bannerInitWorker.schedule(runnable, INIT_TIMEOUT_SEC, TimeUnit.SECONDS);
        bannerInitIndex = checkIndex;
        // Lets the thread end once the scheduled check has run.
        bannerInitWorker.shutdown();
    }

    /**
     * Cancels with interruption and nulls every reference, so the guards in nextProviderToShowAd
     * and startCheckInit no longer see a pending task.
     */
    private void stopWorkers() {
        if (bannerInitFuture != null) {
            bannerInitFuture.cancel(true);
            bannerInitFuture = null;
        }

        if (bannerInitWorker != null) {
            bannerInitWorker.shutdown();
            bannerInitWorker = null;
        }

        if (bannerReInitFuture != null) {
            bannerReInitFuture.cancel(true);
            bannerReInitFuture = null;
        }

        if (bannerReInitWorker != null) {
            bannerReInitWorker.shutdown();
            bannerReInitWorker = null;
        }
    }
}
