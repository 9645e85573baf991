/*
 * Wraps a DrawerLayout and its NavigationView so callers can open and close the drawer and hear
 * about choices through three nullable callbacks. Construction looks up the views and, in init,
 * wires the header buttons and the drawer listener. A menu tap only records the item and closes
 * the drawer. When the close finishes, the item is checked and reported as a DrawerItem.
 * setUserInfo fills the header with a name and a photo loaded through Glide, which is also drawn
 * blurred behind it. selectItem changes the checked state without firing any callback.
 */
package defpackage

import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper
import jp.wasabeef.blurry.Blurry
import com.google.android.material.navigation.NavigationView
import com.galnorix.vmp.R

class AppDrawer(private val root: View) {

    /**
     * Every lookup uses !!, so a root layout missing any of these ids fails with a
     * NullPointerException while the object is being built.
     */
    private val navigationView = root.findViewById<NavigationView>(R.id.navigationView)!!
    private val drawerLayout = root.findViewById<DrawerLayout>(R.id.drawerLayout)!!
    /**
     * Only the first header view, at index 0, is used.
     */
    private val headerView = navigationView.getHeaderView(0)!!

    /**
     * These are read when the event happens, so they can be assigned after construction; while one
     * is null, its event is dropped.
     */
    var onItemSelected: ((DrawerItem) -> Unit)? = null
    var onLogoutClick: (() -> Unit)? = null
    var onProxyClick: (() -> Unit)? = null

    /**
     * Assigned by setupUserViews during init, so they are set before any public method can run.
     */
    private lateinit var userNameView: TextView
    private lateinit var userImage: ImageView
    private lateinit var userBackImage: ImageView

    /**
     * Holds the menu item tapped since the drawer last opened, and it is delivered on close; null
     * means nothing was chosen.
     */
    private var checkedItem: MenuItem? = null

    /**
     * Holds the target of the latest photo load so that the next setUserInfo can clear it; it is
     * null after a call with no photo URL.
     */
    private var userImageTarget: SimpleTarget<Bitmap>? = null

    fun closeDrawer() {
        drawerLayout.closeDrawer(navigationView)
    }

    fun openDrawer() {
        drawerLayout.openDrawer(navigationView)
    }

    fun isDrawerOpen(): Boolean =
        drawerLayout.isDrawerOpen(navigationView)

    init {
        setupUserViews()
        setupDrawer()
    }

    fun selectItem(item: DrawerItem?) {
        // A null item unchecks every menu item; an empty menu loops zero times.
        if (item == null) {
            val menu = navigationView.menu

            for (i in 0..<menu.size()) {
                val menuItem = menu.getItem(i)
                menuItem.isChecked = false
            }
            return
        }

        // DEBUG maps to id 0; unless some menu item uses 0, findItem returns null and nothing is
        // checked. Unlike a tap, this never calls onItemSelected.
        val itemId = menuIdFor(item)
        val menuItem = navigationView.menu.findItem(itemId)
        menuItem?.let {
            setItemChecked(it, true)
        }
    }

    fun setProxyVisible(isVisible: Boolean) {
        val proxyBtn = headerView.findViewById<View>(R.id.btn_proxy)!!
        ViewAnimationHelper.animateVisibility(proxyBtn, isVisible)
    }

    fun setUserInfo(userName: String, photoUrl: String?) {
        userNameView.text = userName
        // A load still running for the previous user is cancelled, so it can't overwrite this one.
        userImageTarget?.let { Glide.with(userBackImage).clear(it) }
        userImageTarget = null

        // Both null and "" take this branch. Only the round photo gets the placeholder;
        // userBackImage keeps whatever image it already shows.
        if (photoUrl.isNullOrEmpty()) {
            userImage.setImageDrawable(
                ContextCompat.getDrawable(root.context, R.drawable.ic_person_circle)
            )
            return
        }

        // The load uses the same Glide.with(userBackImage) manager as the clear above; into
        // returns the target, which is stored for that later clear.
        userImageTarget = Glide.with(userBackImage)
            .asBitmap()
            .load(photoUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    userImage.setImageBitmap(resource)

                    // The backdrop is a radius-20 blur of the same bitmap that is shown in the
                    // round image.
                    val blurredBitmap = Blurry.with(root.context)
                        .radius(20)
                        .from(resource)

                    blurredBitmap.into(userBackImage)
                }
            })
    }

    private fun setupUserViews() {
        userNameView = headerView.findViewById(R.id.text_user_name)!!
        userImage = headerView.findViewById(R.id.image_user_image)!!
        userBackImage = headerView.findViewById(R.id.image_user_back)!!

        headerView.findViewById<View>(R.id.btn_logout)!!.setOnClickListener {
            onLogoutClick?.invoke()
        }

        setupProxyButton()
    }

    private fun setupProxyButton() {
        headerView.findViewById<View>(R.id.btn_proxy)!!.run {
            setOnClickListener {
                onProxyClick?.invoke()
            }
        }
    }

    private fun setupDrawer() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                // Opening the drawer forgets any earlier choice, so a later close without a tap
                // delivers nothing.
                checkedItem = null
            }

            override fun onDrawerClosed(drawerView: View) {
                checkedItem?.let {
                    onMenuItemSelected(it)
                }
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Returning true lets the tapped item show as selected, while the callback waits for
        // onDrawerClosed.
        navigationView.setNavigationItemSelectedListener { item ->
            checkedItem = item
            closeDrawer()

            true
        }
    }

    private fun onMenuItemSelected(item: MenuItem) {
        setItemChecked(item, true)
        // Any item outside drawerItemFor's nine ids throws here, after it has already been
        // checked.
        onItemSelected?.invoke(
            drawerItemFor(item.itemId)
        )
        closeDrawer()
    }

    /**
     * Checking applies only to checkable items; unchecking always applies.
     */
    private fun setItemChecked(item: MenuItem, checked: Boolean) {
        if (checked) {
            if (item.isCheckable) item.isChecked = true
        } else item.isChecked = false
    }

    enum class DrawerItem {
        MUSIC, FRIENDS, COMMUNITIES, SEARCH, GENERAL, EXPLORE, MUSIC_ADDITIONS, RADIO, SETTINGS, DEBUG
    }

    /**
     * Every value except DEBUG has its own menu id; DEBUG falls to else and yields 0.
     */
    fun menuIdFor(item: DrawerItem): Int {
        return when (item) {
            DrawerItem.MUSIC -> R.id.drawer_music
            DrawerItem.FRIENDS -> R.id.drawer_friends
            DrawerItem.COMMUNITIES -> R.id.drawer_communities
            DrawerItem.SEARCH -> R.id.drawer_search
            DrawerItem.GENERAL -> R.id.drawer_general
            DrawerItem.EXPLORE -> R.id.drawer_explore
            DrawerItem.MUSIC_ADDITIONS -> R.id.drawer_music_updates
            DrawerItem.RADIO -> R.id.drawer_radio
            DrawerItem.SETTINGS -> R.id.drawer_settings
            else -> 0
        }
    }

    /**
     * Reverses menuIdFor for the nine mapped ids; any other id, including 0, throws
     * IllegalStateException.
     */
    private fun drawerItemFor(itemId: Int): DrawerItem {
        return when (itemId) {
            R.id.drawer_music -> DrawerItem.MUSIC
            R.id.drawer_friends -> DrawerItem.FRIENDS
            R.id.drawer_communities -> DrawerItem.COMMUNITIES
            R.id.drawer_search -> DrawerItem.SEARCH
            R.id.drawer_general -> DrawerItem.GENERAL
            R.id.drawer_explore -> DrawerItem.EXPLORE
            R.id.drawer_music_updates -> DrawerItem.MUSIC_ADDITIONS
            R.id.drawer_radio -> DrawerItem.RADIO
            R.id.drawer_settings -> DrawerItem.SETTINGS

            else -> error("Unknown item id: $itemId")
        }
    }
}
