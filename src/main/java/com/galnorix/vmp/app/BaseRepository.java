package com.galnorix.vmp.app;

import com.galnorix.vmp.utils.AppEnum;
import com.galnorix.vmp.utils.LocalData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the repositories that read the stored session through LocalData and parse the answers of
 * VK's web endpoints.
 */
public class BaseRepository {
    public final LocalData localData;
    /** The signed-in user's id, as the login stored it. */
    public final String userId;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseRepository(LocalData localData) {
        this.localData = localData;
        this.userId = localData.getString(AppEnum.PrefKey.UID);
    }

    /** The session cookies the login stored; the web endpoints take them as the Cookie header. */
    public String getCookies() {
        return localData.getString(AppEnum.PrefKey.SID);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Callbacks every repository handler has: a failed load. */
    public interface BaseHandler {
        void onError();
    }

    /**
     * A web endpoint answers {"payload":[code,[data...]]}, sometimes after a prefix: text before the
     * first '{' is dropped and payload[1] is returned.
     */
    public JSONArray toJsonArray(String data) throws JSONException {
        return new JSONObject(data.substring(data.indexOf("{")))
                .getJSONArray("payload")
                .getJSONArray(1);
    }
}
