package com.galnorix.vmp.app;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's application for tests (it takes "Test" + the manifest's class name): Robolectric
 * runs no content provider, so the manifest's androidx.startup provider's initializer (WorkManager)
 * runs here first, as on a device before Application.onCreate; then App.onCreate as written.
 * It also stands in for the device's job scheduler, which Robolectric only records: a scheduled job
 * whose constraints are met (its network connected, storage not low, none of the charging and idle
 * states the host lacks) is started on the main thread, through WorkManager's SystemJobService, as
 * the device starts it. It does no more.
 */
public class TestApp extends App {
    private SystemJobService jobService;

    @Override
    public void onCreate() {
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer.class);
        super.onCreate();
        Thread scheduler = new Thread(this::runJobs, "job-scheduler");
        scheduler.setDaemon(true);
        scheduler.start();
    }

    /**
     * Robolectric ends each test with onTerminate, which a device never calls; the next test's app
     * starts in this same JVM, where App's cancel of the application scope would leave it dead.
     */
    @Override
    public void onTerminate() {
    }

    /** Looks at the scheduled jobs while this is the test's application. */
    private void runJobs() {
        // The scheduler WorkManager holds: androidx.startup starts it once in this JVM, on the first test's app.
        JobScheduler jobs = WorkManagerImpl.getInstance(this).getApplicationContext().getSystemService(JobScheduler.class);
        Handler main = new Handler(Looper.getMainLooper());
        while (RuntimeEnvironment.getApplication() == this) {
            for (JobInfo job : jobs.getAllPendingJobs()) {
                if (!constraintsMet(job)) continue;
                // A one-off job leaves the scheduler once it runs.
                jobs.cancel(job.getId());
                main.post(() -> start(job));
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean constraintsMet(JobInfo job) {
        NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean storageLow = registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) != null;
        return (job.getRequiredNetwork() == null || (network != null && network.isConnected()))
                && !(job.isRequireStorageNotLow() && storageLow)
                && !job.isRequireCharging() && !job.isRequireDeviceIdle() && !job.isRequireBatteryNotLow();
    }

    private void start(JobInfo job) {
        if (jobService == null) jobService = Robolectric.setupService(SystemJobService.class);
        // What the scheduler hands the job: its id and extras, and the network it runs on.
        Network network = getSystemService(ConnectivityManager.class).getActiveNetwork();
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(android.os.Bundle.class, job.getTransientExtras()),
                ClassParameter.from(android.content.ClipData.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, job.isExpedited()),
                ClassParameter.from(boolean.class, false), ClassParameter.from(android.net.Uri[].class, null),
                ClassParameter.from(String[].class, null), ClassParameter.from(Network.class, network));
        jobService.onStartJob(params);
    }
}
