// Stand-in for Play services' CancellationToken (not served here).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class CancellationToken {
    private boolean canceled;
    private final List<Runnable> onCanceled = new ArrayList<>();

    public synchronized boolean isCancellationRequested() { return canceled; }

    synchronized void onCanceled(Runnable r) { if (canceled) r.run(); else onCanceled.add(r); }

    synchronized void cancel() {
        if (canceled) return;
        canceled = true;
        for (Runnable r : onCanceled) r.run();
    }
}
