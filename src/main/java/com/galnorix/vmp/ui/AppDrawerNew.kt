/*
 * Drives the navigation drawer inside a root view: it maps menu ids to the Item enum, manages
 * check marks, and fills the header with a user name, avatar and blurred backdrop. A tap on a menu
 * entry is only recorded and the drawer closed; the recorded MenuItem reaches the selection
 * callback when the drawer-closed event arrives, and opening the drawer discards it. Header and
 * back taps call callbacks held in fields, so those setters may be called at any time after
 * construction. The avatar request is kept so a later setUser call can cancel it.
 */
package com.galnorix.vmp.ui

import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.drawerlayout.widget.DrawerLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.navigation.NavigationView
import com.galnorix.vmp.R
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper

import jp.wasabeef.blurry.Blurry

public class AppDrawerNew(private val root: View) {

    public enum class Item {
        MUSIC,
        FRIENDS,
        COMMUNITIES,
        SEARCH,
        GENERAL,
        EXPLORE,
        MUSIC_ADDITIONS,
        RADIO,
        SETTINGS,
        DEBUG
    }

    private val navigationView: NavigationView = root.findViewById(R.id.navigation_view)
    private val drawerLayout: DrawerLayout = root.findViewById(R.id.drawer_layout)

    /**
     * First header view of the NavigationView; every header widget is looked up inside it.
     */
    private val contentView: View = navigationView.getHeaderView(0)

    private lateinit var userName: TextView
    private lateinit var userImage: ImageView
    private lateinit var userBackImage: ImageView

    /**
     * Menu entry tapped while the drawer was open and not yet reported; null when nothing is
     * pending.
     */
    private var selectedItem: MenuItem? = null

    /**
     * Current Glide target for the avatar, kept so setUser can clear an unfinished load before
     * starting another.
     */
    private var userImageTarget: SimpleTarget<Bitmap>? = null

    private fun Item.toMenuId() = when (this) {
        Item.MUSIC -> R.id.main_navigation_music
        Item.FRIENDS -> R.id.main_navigation_friends
        Item.COMMUNITIES -> R.id.main_navigation_communities
        Item.SEARCH -> R.id.main_navigation_search
        Item.GENERAL -> R.id.main_navigation_general
        Item.EXPLORE -> R.id.main_navigation_explore
        Item.MUSIC_ADDITIONS -> R.id.main_navigation_music_additions
        Item.RADIO -> R.id.main_navigation_radio
        Item.SETTINGS -> R.id.main_navigation_settings
        // DEBUG maps to id 0, so select(DEBUG) checks an entry only if the menu holds an item with
        // that id.
        Item.DEBUG -> 0
    }

    /**
     * Inverse of toMenuId for the nine menu ids; any other id, including 0, throws
     * IllegalStateException through error(), so a new menu entry must be added to both mappings.
     */
    private fun Int.toItem() = when (this) {
        R.id.main_navigation_music -> Item.MUSIC
        R.id.main_navigation_friends -> Item.FRIENDS
        R.id.main_navigation_communities -> Item.COMMUNITIES
        R.id.main_navigation_search -> Item.SEARCH
        R.id.main_navigation_general -> Item.GENERAL
        R.id.main_navigation_explore -> Item.EXPLORE
        R.id.main_navigation_music_additions -> Item.MUSIC_ADDITIONS
        R.id.main_navigation_radio -> Item.RADIO
        R.id.main_navigation_settings -> Item.SETTINGS
        else -> error("Unknown item id: $this")
    }

    private var onItemSelectedListener: ((Item) -> Unit)? = null
    private var onHeaderClick: (() -> Unit)? = null
    private var onBackClick: (() -> Unit)? = null

    init {
        // Views are bound before the listeners are registered, and setUser relies on the lateinit
        // view fields set here.
        bindViews()
        setupDrawerListener()
    }

    private fun setupDrawerListener() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Clearing on open means a later close without a new tap reports nothing.
                selectedItem = null
            }
            // The pending selection is applied once the drawer has closed
            override fun onDrawerClosed(drawerView: View) {
                selectedItem?.let(::onItemSelected)
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })
        // Returning true lets the NavigationView show the tapped item as selected, while the
        // callback itself waits for onDrawerClosed.
        navigationView.setNavigationItemSelectedListener { item ->
            selectedItem = item

            closeDrawer()
            true
        }
    }

    /**
     * Checks the entry if it is checkable, converts its id to an Item (throwing for unknown ids)
     * and notifies the listener; when this runs from onDrawerClosed, the drawer is already closed
     * at the final closeDrawer.
     */
    private fun onItemSelected(item: MenuItem) {
        setItemChecked(item, true)
        onItemSelectedListener?.invoke(item.itemId.toItem())
        closeDrawer()
    }

    /**
     * A null item unchecks every menu entry; otherwise the mapped entry is checked when found, and
     * an Item with no matching entry leaves the check marks unchanged.
     */
    public fun select(item: Item?) {
        if (item == null) {
            val menu = navigationView.menu
            for (i in 0 until menu.size()) {
                menu.getItem(i).isChecked = false
            }
            return
        }
        navigationView.menu.findItem(item.toMenuId())
            ?.let { setItemChecked(it, true) }
    }

    public fun setOnHeaderClickListener(onClick: (() -> Unit)?) {
        onHeaderClick = onClick
    }

    private fun setupBackClick() {
        contentView.findViewById<View>(R.id.header_back).setOnClickListener {
            onBackClick?.invoke()
        }
    }

    private fun setItemChecked(item: MenuItem, value: Boolean) {
        // Checking is skipped for non-checkable items, while unchecking is applied in every case.
        if (value) {
            if (item.isCheckable) {
                item.isChecked = true
            }
        } else {
            item.isChecked = false
        }
    }

    public fun setBackVisible(isVisible: Boolean) {
        val backView = contentView.findViewById<View>(R.id.header_back)
        ViewAnimationHelper.animateVisibility(backView, isVisible)
    }

    public fun setOnBackClickListener(onClick: (() -> Unit)?) {
        onBackClick = onClick
    }

    public fun closeDrawer() {
        drawerLayout.closeDrawer(navigationView)
    }

    public fun isDrawerOpen(): Boolean {
        return drawerLayout.isDrawerOpen(navigationView)
    }

    public fun setUser(username: String, imagePath: String?) {
        userName.text = username
        // Cancels any earlier avatar request so a slow earlier load cannot overwrite the new
        // user's image.
        userImageTarget?.let { Glide.with(userBackImage).clear(it) }
        userImageTarget = null
        // With a null or empty path only the avatar gets the default icon; the backdrop keeps
        // whatever it showed before.
        if (imagePath.isNullOrEmpty()) {
            userImage.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_user))
        } else {
            userImageTarget = Glide.with(userBackImage)
                .asBitmap()
                .load(imagePath)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        userImage.setImageBitmap(resource)
                        // The same bitmap is blurred with radius 20 into the backdrop view.
                        root.context.let {
                            Blurry.with(it)
                                .radius(20)
                                .from(resource)
                                .into(userBackImage)
                        }
                    }
                })
        }
    }

    public fun bindNavigation() {
        // Opens the drawer; any entry tapped there is reported only after the next close.
        drawerLayout.openDrawer(navigationView)
    }

    private fun bindViews() {
        userName = contentView.findViewById(R.id.user_name)
        userImage = contentView.findViewById(R.id.user_image)
        userBackImage = contentView.findViewById(R.id.user_back_image)

        // The click lambdas read the callback fields at click time, so listeners set later take
        // effect without binding again.
        contentView.findViewById<View>(R.id.header)
            .setOnClickListener { onHeaderClick?.invoke() }
        setupBackClick()
    }

    public fun setOnItemSelectedListener(onSelect: ((Item) -> Unit)?) {
        onItemSelectedListener = onSelect
    }
}
