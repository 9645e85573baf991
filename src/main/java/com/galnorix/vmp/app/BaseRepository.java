package com.galnorix.vmp.app;

import com.galnorix.vmp.utils.LocalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the repositories that read the stored session through LocalData and parse the answers of
 * VK's web endpoints.
 */
public class BaseRepository {
    public final LocalData localData;

    public BaseRepository(LocalData localData) {
        this.localData = localData;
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
