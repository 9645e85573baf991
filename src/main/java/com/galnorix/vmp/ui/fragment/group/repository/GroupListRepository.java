/*
 * Fetches the user's group list with a form-style parameter map plus the stored cookies, turns the
 * response body into Group objects away from the main thread, and hands them to a GroupListHandler
 * on the main thread. Parsing first tries the JSON array that follows an "<!json>" marker, and
 * falls back to toJsonArray when that fails. Each group arrives as a positional JSONArray that
 * parseGroup maps column by column. listObserver is the single sink for the request, routing the
 * list or any error to the handler.
 */
package com.galnorix.vmp.ui.fragment.group.repository;

import android.text.Html;

import androidx.annotation.NonNull;

import com.galnorix.vmp.api.ISong;
import com.galnorix.vmp.app.App;
import com.galnorix.vmp.app.BaseRepository;
import com.galnorix.vmp.model.Group;
import com.galnorix.vmp.utils.LocalData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupListRepository extends BaseRepository {

    public GroupListHandler handler;

    public interface GroupListHandler extends BaseHandler {
        void onGroupsLoaded(@NonNull List<Group> groups);
    }

    public GroupListRepository(@NonNull ISong iSong, @NonNull LocalData localData, @NonNull GroupListHandler handler) {
        super(localData);
        this.handler = handler;
    }

    public void loadGroups() {
        final Map<String, String> params = new HashMap<>();
        params.put("act", "get_list");
        params.put("al", "1");
        // userId is inherited from BaseRepository and selects whose groups are listed.
        params.put("mid", userId);
        params.put("tab", "groups");

        // subscribeOn puts the subscription, and with it the request and parseResponse, on the io
        // scheduler. observeOn delivers onNext and onError on the main thread so the handler can
        // touch views. Checked exceptions thrown inside map end up in listObserver.onError.
        App.getApi()
                .alGroups(getCookies(), params)
                .map(this::parseResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    public final List<Group> parseResponse(ResponseBody body) throws IOException, JSONException {
        // string() reads the whole body into memory at once. An IOException here surfaces as an
        // error of the stream.
        return parseGroups(body.string());
    }

    public final List<Group> parseGroups(String s) throws JSONException {
        JSONArray array;
        try {
            // The 7 skips the marker itself, so a marker at index 10 gives substring(17). If the
            // marker is missing, indexOf gives -1 and the cut starts at index 6. That text
            // normally fails to parse, and any exception from either step falls into the catch.
            String json = s.substring(s.indexOf("<!json>") + 7);
            array = new JSONArray(json);
        } catch (Exception e) { // no plain JSON after the marker, use the common payload parser
            // Only the first element of the parsed payload is used. A JSONException thrown here is
            // not caught and propagates out of parseGroups.
            array = toJsonArray(s).getJSONArray(0);
        }

        // This list is immutable, unlike the ArrayList returned below.
        if (array.length() == 0)
            return Collections.emptyList();

        final List<Group> groups = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            JSONArray item = array.getJSONArray(i);
            groups.add(parseGroup(item));
        }
        return groups;
    }

    /**
     * Columns used are 0 for the HTML-encoded name, 2 for the id, 3 for the domain, 4 for the
     * photo URL, 5 for the audio count, 7 for the last constructor argument, 8 for the
     * description, and 10 for the verified flag, which counts only when it is 1.
     */
    public final Group parseGroup(JSONArray array) throws JSONException {
        final String name = Html.fromHtml(array.getString(0)).toString();
        // A raw id of "12345" becomes "-12345".
        final String id = "-" + array.getString(2);
        final boolean verified = array.getInt(10) == 1;
        final String description = array.getString(8);
        final String url = array.getString(4);
        final String thumb;
        // Any value not starting with "http" yields an empty thumbnail string.
        if (url.startsWith("http"))
            thumb = url;
        else
            thumb = "";
        final String domain = array.getString(3).substring(1);
        final int audios = array.getInt(5);
        final String vkUrl = "https://vk.com/" + domain;
        return new Group(id, name, description, thumb, vkUrl, audios, verified, array.getString(7));
    }

    /**
     * One shared observer serves every loadGroups call. Each subscription's Disposable goes to
     * addDisposable, and errors reach the handler only as a bare onError() with no detail.
     */
    public Observer<List<Group>> listObserver = new Observer<List<Group>>() {
        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }
        @Override
        public void onNext(List<Group> groups) {
            if (handler != null)
                handler.onGroupsLoaded(groups);
        }
        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            if (handler != null)
                handler.onError();
        }
        @Override
        public void onComplete() { }
    };
}
