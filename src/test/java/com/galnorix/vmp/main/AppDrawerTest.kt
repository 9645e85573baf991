package com.galnorix.vmp.main

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.google.android.material.navigation.NavigationView
import defpackage.AppDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDrawerTest {

    @Test
    fun pickedItemIsReportedOnlyOnceTheDrawerHasClosed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(R.layout.activity_main)
        controller.start().resume().visible()
        val drawer = AppDrawer(activity.window.decorView)
        val picked = mutableListOf<AppDrawer.DrawerItem>()
        drawer.onItemSelected = { picked += it }
        drawer.setUserInfo("Ann Lee", null)
        val layout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        val navigation = activity.findViewById<NavigationView>(R.id.navigationView)!!
        layout.openDrawer(navigation, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(drawer.isDrawerOpen())
        val header = navigation.getHeaderView(0)
        assertEquals("Ann Lee", header.findViewById<TextView>(R.id.text_user_name)!!.text.toString())
        Screens.show("main_drawer", activity.window.decorView)

        val menu = navigation.menu
        menu.performIdentifierAction(R.id.drawer_radio, 0)
        assertTrue(picked.isEmpty())
        // The pick starts the drawer's closing slide; ending it at once stands for the animation.
        layout.closeDrawer(navigation, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(drawer.isDrawerOpen())
        assertEquals(listOf(AppDrawer.DrawerItem.RADIO), picked)
        assertTrue(menu.findItem(R.id.drawer_radio).isChecked)

        drawer.selectItem(null)
        assertFalse(menu.findItem(R.id.drawer_radio).isChecked)
    }
}
