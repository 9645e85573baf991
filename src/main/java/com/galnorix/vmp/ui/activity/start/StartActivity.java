/*
 * Shows the start screen: a swipeable onboarding pager with a dot indicator, a coloured status bar
 * and three buttons. onCreate inflates the layout, sets up the status bar and pager, and routes
 * every button click to onClick. onClick opens one of two web links in a browser or starts
 * LoginActivity.
 */
package com.galnorix.vmp.ui.activity.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.galnorix.vmp.R;
import com.galnorix.vmp.ui.activity.login.LoginActivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    public View siteButton;
    public View telegramButton;

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * setStatusBarColor take effect.
     */
    public final void setupStatusBar() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Pairs the five images with the onboard_start texts by index, so that array needs at least
     * five entries. Each fragment gets its image id and text as arguments, and the dots follow the
     * pager once it has its adapter.
     */
    public final void setupOnboarding() {
        final ViewPager pager = findViewById(R.id.pager);
        final DotsIndicator indicator = findViewById(R.id.dot_indicator);
        final StartOnboardingAdapter adapter = new StartOnboardingAdapter(getSupportFragmentManager());
        final String[] texts = getResources().getStringArray(R.array.onboard_start);
        final int[] imagesIds = new int[]{R.drawable.onboarding_player, R.drawable.onboarding_offline,
                R.drawable.onboarding_explore, R.drawable.onboarding_playlist, R.drawable.onboarding_artist};
        for (int i = 0; i < imagesIds.length; i++) {
            final Bundle args = new Bundle();
            args.putInt("key_image_id", imagesIds[i]);
            args.putString("key_text", texts[i]);
            final Fragment fragment = new StartOnboardingFragment();
            fragment.setArguments(args);
            adapter.addFragment(fragment);
        }
        pager.setAdapter(adapter);
        indicator.attachViewPager(pager);
    }

    @Override
    public void onClick(final View v) {
        // One listener serves all three buttons, and any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_site:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example")));
                break;
            case R.id.btn_telegram_channel:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupOnboarding and the findViewById calls, which would
        // otherwise find no views.
        setContentView(R.layout.activity_start);
        setupStatusBar();
        setupOnboarding();
        siteButton = findViewById(R.id.btn_site);
        telegramButton = findViewById(R.id.btn_telegram_channel);
        siteButton.setOnClickListener(this);
        telegramButton.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

}
