/*
 * Loads lists of Person from two sources and hands them to a PersonListHandler. A catalog search
 * returns HTML fragments that are joined, parsed with Jsoup and mapped one person per data-id
 * element. A friends request returns a body whose first array element is a JSON object string,
 * mapped row by row. Both requests subscribe the same observer, which registers each subscription
 * with addDisposable, forwards each list to onPersonsLoaded and reports failures through onError.
 */
package com.galnorix.vmp.ui.fragment.person.repository;

import android.text.Html;

import com.galnorix.vmp.api.ISong;
import com.galnorix.vmp.app.App;
import com.galnorix.vmp.app.BaseRepository;
import com.galnorix.vmp.data.repository.CatalogRepository;
import com.galnorix.vmp.data.repository.common.PagedResponse;
import com.galnorix.vmp.model.Person;
import com.galnorix.vmp.utils.LocalData;
import com.galnorix.vmp.utils.RxUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PersonListRepository extends BaseRepository {

    public final CatalogRepository catalogRepository = new CatalogRepository();

    public PersonListHandler handler;

    public PersonListRepository(ISong vkApi, LocalData localData, PersonListHandler handler) {
        super(localData);
        this.handler = handler;
    }

    /**
     * Shared by search and loadFriends, so both paths deliver the same way; one emission per
     * request is expected, and onComplete needs no action because the list has already been passed
     * on.
     */
    public Observer observer = new Observer<List<Person>>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            handler.onError();
            e.printStackTrace();
        }

        @Override
        public void onNext(List<Person> persons) {
            handler.onPersonsLoaded(persons);
        }

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }
    };

    public final List<Person> parsePage(String page) {
        Document document = Jsoup.parse(page);
        return parseDocument(document);
    }

    /**
     * Each element with a data-id is one person: the id, its text as the name and its first image
     * as the photo.
     */
    public final List<Person> parseDocument(Document document) {
        List<Person> people = new ArrayList<>();
        for (Element row : document.select("[data-id]")) {
            Element image = row.selectFirst("img");
            String photo = image == null ? "" : image.attr("src");
            people.add(Person.builder().setId(row.attr("data-id")).setName(row.text())
                    .setPhotoUrl(photo.contains("http") ? photo : "").build());
        }
        return people;
    }

    public final List<Person> parseBody(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        return parsePersons(body);
    }

    public void search(String q) {
        // compose works on a Single here, so toObservable is needed for the shared Observer to
        // subscribe; a parse failure in either map ends in observer.onError.
        catalogRepository
                .loadCatalogSection(q, "0")
                .map(pagedResponse -> extractPayload(pagedResponse))
                .map(this::parsePage)
                .compose(RxUtils.singleIoToMainTransformer())
                .toObservable().subscribe(observer);
    }

    public void loadFriends() {
        // Form fields for the friends request; userId comes from the base repository, and
        // parseBody runs before observeOn, so parsing happens before results are switched to the
        // main thread.
        HashMap<String, String> form = new HashMap<>();
        form.put("act", "load_friends_silent");
        form.put("al", "1");
        form.put("gid", "0");
        form.put("id", userId);
        App.getApi().alFriends(getCookies(), form)
                .subscribeOn(Schedulers.io())
                .map(this::parseBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public final String extractPayload(PagedResponse pagedResponse) throws JSONException {
        // The items must be a JSON array whose first element is itself an array; every element of
        // that inner array is appended as text, so [["<a>", "<b>"]] becomes "<a><b>", which
        // parsePage then reads as one HTML document.
        JSONArray root = (JSONArray) pagedResponse.getItems();
        JSONArray inner = root.getJSONArray(0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inner.length(); ++i) {
            sb.append(inner.get(i));
        }
        return sb.toString();
    }

    public final List<Person> parsePersons(String content) throws JSONException {
        // The first array element is a string that holds a JSON object; with no "all" key, or an
        // empty "all", the result is an empty list that cannot be modified.
        JSONArray array = toJsonArray(content);
        String source = array.getString(0);
        JSONObject object = new JSONObject(source);
        if (!object.has("all"))
            return Collections.emptyList();

        JSONArray all = object.getJSONArray("all");
        if (all.length() == 0)
            return Collections.emptyList();

        List<Person> people = new ArrayList<>(all.length());
        for (int i = 0; i < all.length(); ++i) {
            // Each row is a positional array: index 0 is the id, index 1 the photo URL (kept only
            // if it contains "http") and index 5 the name as HTML, decoded so "A &amp; B" becomes
            // "A & B".
            JSONArray row = all.getJSONArray(i);
            Person.Builder builder = Person.builder();
            builder
                    .setId(row.getString(0))
                    .setName(Html.fromHtml(row.getString(5)).toString())
                    .setPhotoUrl(row.getString(1).contains("http") ? row.getString(1) : "");
            Person person = builder.build();
            people.add(person);
        }
        return people;
    }

    /**
     * onPersonsLoaded receives every parsed list, which may be empty; request and parse failures
     * go to the inherited onError instead.
     */
    public interface PersonListHandler extends BaseHandler {
        void onPersonsLoaded(List<Person> persons);
    }
}
