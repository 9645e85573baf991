/*
 * Base presenter that keeps the MainActivity, a LocalData built from it, and a repository that is
 * supplied later through setBinding. checkInternet asks AppHelper whether a network is available
 * and can show the activity's no-internet message.
 */
package com.galnorix.vmp.app;

import com.galnorix.vmp.R;
import com.galnorix.vmp.ui.activity.main.MainActivity;
import com.galnorix.vmp.utils.AppHelper;
import com.galnorix.vmp.utils.LocalData;

public class BasePresenter implements CancelablePresenter {

    /**
     * Stays null until setBinding is called.
     */
    public BaseRepository binding;
    public MainActivity activity;

    public LocalData localData;

    public BasePresenter(MainActivity activity) {
        this.activity = activity;
        this.localData = new LocalData(activity);
    }

    public void setBinding(BaseRepository repository) {
        this.binding = repository;
    }

    /**
     * Returns availability whether or not the message is shown.
     */
    public boolean checkInternet(boolean showMessage) {
        boolean available = AppHelper.isNetworkAvailable(activity);
        if (!available && showMessage)
            activity.showMessage(activity.getString(R.string.no_internet));

        return available;
    }
}
