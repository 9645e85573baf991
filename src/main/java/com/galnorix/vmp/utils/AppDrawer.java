/*
 * Builds the app's side navigation drawer for MainActivity and turns item taps into screen changes
 * once the drawer has finished closing. setupDrawer must run first: it creates the shared Event
 * and the Drawer, and registers listeners that write the pos and devInfoClick fields. A tap only
 * records its position; the close callback then passes that position to handleClick, which sets
 * the toolbar title, asks the activity to load or show content, and logs the reused Event under a
 * name for that item. A hidden double tap on the header's profile name shares text built from the
 * user id.
 */
package com.galnorix.vmp.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Event;
import com.galnorix.vmp.ui.activity.MainActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;

public class AppDrawer {
    private MainActivity activity;
    private Event event;
    public Drawer drawer;
    /**
     * Position of the last tapped item, or -1 when nothing was tapped since the drawer last
     * opened. onDrawerClosed acts only when it is not -1.
     */
    private int pos = -1;
    /**
     * Counts taps on the profile name. It is reset when the share fires and whenever the drawer
     * closes, so both taps must land in one open session.
     */
    private int devInfoClick = 0;
    private Toolbar toolbar;

    public AppDrawer(MainActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void setupDrawer(){
        // One Event object is reused for every click. Each handled click only overwrites its name
        // before logging it.
        event = new Event();
        event.setEventId("drawer");
        event.setEventContentType("drawerItem");
        // Items
        PrimaryDrawerItem item1_searches = new PrimaryDrawerItem().withName(R.string.drawer_own_audio).withIcon(R.drawable.ic_music)
                .withIconTintingEnabled(true)
                .withIdentifier(1);
        PrimaryDrawerItem item2_comments = new PrimaryDrawerItem().withName(R.string.drawer_playlists).withIcon(R.drawable.ic_playlist)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item2_friends = new PrimaryDrawerItem().withName(R.string.drawer_friends).withIcon(R.drawable.ic_friend)
                .withIconTintingEnabled(true);
        // handleClick switches on the list position, not on identifiers such as this 4 or item1's
        // 1.
        PrimaryDrawerItem item3_search = new PrimaryDrawerItem().withName(R.string.drawer_search).withIcon(R.drawable.ic_search)
                .withIconTintingEnabled(true)
                .withIdentifier(4);
        SectionDrawerItem item4_recommendations_label = new SectionDrawerItem().withName(R.string.drawer_recoms);
        PrimaryDrawerItem item5_special = new PrimaryDrawerItem().withName(R.string.drawer_special).withIcon(R.drawable.ic_special)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item6_new = new PrimaryDrawerItem().withName(R.string.drawer_news).withIcon(R.drawable.ic_new)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item7_popular = new PrimaryDrawerItem().withName(R.string.drawer_popular).withIcon(R.drawable.ic_popular)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item8_recently = new PrimaryDrawerItem().withName(R.string.drawer_recently).withIcon(R.drawable.ic_recently)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item9_settings = new PrimaryDrawerItem().withName(R.string.drawer_settings).withIcon(R.drawable.ic_settings)
                .withIconTintingEnabled(true);
        PrimaryDrawerItem item10_about = new PrimaryDrawerItem().withName(R.string.drawer_about).withIcon(R.drawable.ic_about)
                .withIconTintingEnabled(true);
        // Item order here sets the positions handled in handleClick, counting from 1. The section
        // label lands at 5 and the divider at 10, and neither has a case.
        drawer = new DrawerBuilder(activity)
                .withActivity(activity)
                .withToolbar(toolbar)
                .withSliderBackgroundColor(ContextCompat.getColor(activity, R.color.background_secondary))
                .withHeader(R.layout.view_drawer_header)
                .withActionBarDrawerToggleAnimated(true)
                .withActionBarDrawerToggle(true)
                .withDisplayBelowStatusBar(true)
                .addDrawerItems(
                        item1_searches,
                        item2_comments,
                        item2_friends,
                        item3_search,
                        item4_recommendations_label,
                        item5_special,
                        item6_new,
                        item7_popular,
                        item8_recently,
                        new DividerDrawerItem(),
                        item9_settings,
                        item10_about
                )
                .withOnDrawerItemClickListener((view, pos, drawerItem) -> {
                    // Returning false lets the drawer close itself. Navigation is put off until
                    // onDrawerClosed, so the new screen is not built while the drawer is still
                    // animating.
                    AppDrawer.this.pos = pos;
                    return false;
                })
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Clears any old selection so that opening and closing without a tap
                        // navigates nowhere.
                        pos = -1;
                        // Hides the soft keyboard so it does not cover the drawer. The window
                        // token of the focused view is needed for that call, which is why both the
                        // view and its token are checked.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (activity != null) {
                            View focusView = activity.getCurrentFocus();
                            if (focusView != null && focusView.getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                            }
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        devInfoClick = 0;
                        // Example: tapping "popular" stores 8, and the close then runs
                        // handleClick(8).
                        if (pos != -1) {
                            handleClick(pos);
                        }
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .build();
        drawer.getHeader().findViewById(R.id.profile_name).setOnClickListener(v ->{
            // First tap: 0 < 1 is true, so the count becomes 1 and nothing else happens. Second
            // tap: 1 < 1 is false, so the count becomes 2 and the code goes on to the share.
            if (devInfoClick++ < 1) return;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The share text is AppHelper.b applied to the stored user's id, offered through a
            // chooser titled with the developer-info string.
            intent.putExtra(Intent.EXTRA_TEXT, AppHelper.b(activity.localData.getUser().getId()));
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.info_message_for_developer)));
            devInfoClick = 0;
        });
    }

    /**
     * Runs only from onDrawerClosed with a position other than -1. It expands the toolbar before
     * any navigation.
     */
    private void handleClick(int pos){
        activity.expandToolbar();
        // Positions 1, 2 and 3 leave the toolbar title unchanged, while the others set it to their
        // item's string. Any position without a case skips the switch but can still reach
        // showSongFragment below.
        switch (pos){
            case 1:
                activity.loadSongList("", null, AppEnum.PL_TYPE.MAIN);
                event.setEventName("MAIN");
                activity.logEvent(event);
                break;
            case 2:
                event.setEventName("PLAYLIST");
                activity.logEvent(event);
                activity.showPlaylistFragment();
                break;
            case 3:
                event.setEventName("FRIENDS");
                activity.logEvent(event);
                activity.showFriendsFragment();
                break;
            case 4://mSearch
                toolbar.setTitle(R.string.drawer_search);
                event.setEventName("SEARCH");
                activity.logEvent(event);
                activity.setSearchMode(null);
                break;
            case 6://mSpecial
                toolbar.setTitle(R.string.drawer_special);
                activity.loadSongList("", "", AppEnum.PL_TYPE.SPECIAL);
                event.setEventName("SPECIAL");
                activity.logEvent(event);
                break;
            case 7://mNew
                toolbar.setTitle(R.string.drawer_news);
                activity.loadSongList("", "", AppEnum.PL_TYPE.NEWS);
                event.setEventName("NEW");
                activity.logEvent(event);
                break;
            case 8://mPopular
                toolbar.setTitle(R.string.drawer_popular);
                activity.loadSongList("", "", AppEnum.PL_TYPE.POPULAR);
                event.setEventName("POPULAR");
                activity.logEvent(event);
                break;
            case 9://mRecently
                toolbar.setTitle(R.string.drawer_recently);
                activity.loadSongList("", "", AppEnum.PL_TYPE.RECENTLY);
                event.setEventName("RECENTLY");
                activity.logEvent(event);
                break;
            case 11://mSettings
                toolbar.setTitle(R.string.drawer_settings);
                activity.showSettingsFragment();
                event.setEventName("SETTINGS");
                activity.logEvent(event);
                break;
            case 12://mAbout
                toolbar.setTitle(R.string.drawer_about);
                activity.showAboutFragment();
                event.setEventName("ABOUT");
                activity.logEvent(event);
                break;
        }
        // Playlists (2), friends (3), settings (11) and about (12) show their own fragments, so
        // every other position lands on the song list. Example: position 7 sets the news title,
        // loads the NEWS list, logs "NEW" and then shows the song fragment.
        if (pos != 2 && pos != 3 && pos != 11 && pos != 12){
            activity.showSongFragment();
        }
    }
}
