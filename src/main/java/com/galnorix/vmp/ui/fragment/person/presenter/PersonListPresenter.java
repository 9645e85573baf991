/*
 * Sends person-list requests from the UI to a PersonListRepository built with the app API,
 * localData and the caller's handler; results reach that handler, not this presenter.
 */
package com.galnorix.vmp.ui.fragment.person.presenter;

import com.galnorix.vmp.app.App;
import com.galnorix.vmp.app.BasePresenter;
import com.galnorix.vmp.ui.activity.main.MainActivity;
import com.galnorix.vmp.ui.fragment.person.repository.PersonListRepository;

public class PersonListPresenter extends BasePresenter {

    public PersonListRepository repository;

    public PersonListPresenter(MainActivity mainActivity, PersonListRepository.PersonListHandler handler) {
        super(mainActivity);
        setBinding(repository = new PersonListRepository(App.getApi(), localData, handler));
    }

    public void search(String q, boolean global) {
        if (!checkInternet(true))
            return;

        // A null query loads the friend list and any other query, even an empty one, runs a
        // catalog search; nothing is requested when checkInternet(true) returns false.
        if (q == null) {
            repository.loadFriends();
        } else {
            repository.search(q);
        }
    }
}
