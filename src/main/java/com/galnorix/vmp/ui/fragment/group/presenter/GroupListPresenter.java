/*
 * Creates a GroupListRepository from the shared API, the inherited localData and the caller's
 * handler, and passes it to setBinding. refresh starts a group load only when checkInternet(true)
 * succeeds, and loaded groups or errors reach the caller through that handler.
 */
package com.galnorix.vmp.ui.fragment.group.presenter;

import androidx.annotation.NonNull;

import com.galnorix.vmp.app.App;
import com.galnorix.vmp.app.BasePresenter;
import com.galnorix.vmp.ui.activity.main.MainActivity;
import com.galnorix.vmp.ui.fragment.group.repository.GroupListRepository;

public class GroupListPresenter extends BasePresenter {

    public GroupListRepository repository;

    public GroupListPresenter(@NonNull MainActivity activity, @NonNull GroupListRepository.GroupListHandler handler) {
        super(activity);
        repository = new GroupListRepository(App.getApi(), localData, handler);
        setBinding(repository);
    }

    public void refresh(boolean byUser) {
        if (!checkInternet(true))
            return;

        repository.loadGroups();
    }
}
