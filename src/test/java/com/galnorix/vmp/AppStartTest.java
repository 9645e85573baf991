package com.galnorix.vmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnorix.vmp.app.App;
import com.galnorix.vmp.ui.activity.login.LoginActivity;
import com.galnorix.vmp.ui.activity.start.StartActivity;
import com.galnorix.vmp.ui.activity.start.StartOnboardingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {
    @Test
    public void appStartsPagesThroughOnboardingAndOpensLogin() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.pager);
        StartOnboardingAdapter adapter = (StartOnboardingAdapter) pager.getAdapter();
        String[] texts = start.getResources().getStringArray(R.array.onboard_start);
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = adapter.getItem(i).requireView().findViewById(R.id.onboard_fragment_description_tv);
            assertEquals(texts[i], text.getText().toString());
        }
        start.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }
}
