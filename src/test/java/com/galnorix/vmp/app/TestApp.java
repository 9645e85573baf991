package com.galnorix.vmp.app;

import androidx.work.WorkManagerInitializer;

/**
 * Robolectric's application for tests (it takes "Test" + the manifest's class name): Robolectric
 * runs no content provider, so the manifest's androidx.startup provider's initializer (WorkManager)
 * runs here first, as on a device before Application.onCreate; then App.onCreate as written.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer.class);
        super.onCreate();
    }
}
