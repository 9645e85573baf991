/*
 * Shows the login start screen with an onboarding carousel. It colors the status bar, fills a
 * pager with five slides, each pairing one drawable with one entry of a string array, and attaches
 * a page listener that also receives the dot indicator. Two buttons open external web links
 * through view intents.
 */
package com.galnorix.vmp.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.galnorix.vmp.R;
import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;

import defpackage.BaseActivity;
import defpackage.ColorCompat;
import defpackage.OnboardPageListener;
import defpackage.OnboardPagerAdapter;
import defpackage.OnboardSlideFragment;
import defpackage.SlideFragment;

public class LoginActivityNew extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setupStatusBar();
        initViewPager();
        // Each button fires an ACTION_VIEW intent for a fixed URI, which the system hands to
        // whatever app handles that link.
        findViewById(R.id.btn_site).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://music-app.example")));
        });
        findViewById(R.id.btn_telegram_channel).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_news")));
        });
    }

    public final void setupStatusBar() {
        // Setting the status bar color needs API 21 or later; older devices return early and keep
        // the theme's default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // Clearing translucency and enabling system-bar background drawing must happen before
        // setStatusBarColor, or the color is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorCompat.getColor(this, R.color.colorPrimary));

    }

    public final void initViewPager() {
        ViewPager pager = findViewById(R.id.pager);
        DotIndicator indicator = findViewById(R.id.dot_indicator);
        OnboardPagerAdapter adapter = new OnboardPagerAdapter(getSupportFragmentManager());

        // The string array needs at least five entries; with fewer, the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] texts = getResources().getStringArray(R.array.onboard_start);
        final int[] images = {
                R.drawable.onboard_start_1,
                R.drawable.onboard_start_2,
                R.drawable.onboard_start_3,
                R.drawable.onboard_start_4,
                R.drawable.onboard_start_5,
        };

        // Index i pairs image i with text i, so slide 0 gets onboard_start_1 and texts[0].
        for (int i = 0; i < 5; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_image_id", images[i]);
            bundle.putString("key_text", texts[i]);
            SlideFragment fragment = new OnboardSlideFragment();
            fragment.setArguments(bundle);
            adapter.addSlide(fragment);
        }

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new OnboardPageListener(this, indicator));
    }
}
