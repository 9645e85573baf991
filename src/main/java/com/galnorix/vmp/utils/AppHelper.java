/*
 * Stateless static helpers for the UI layer: count-with-noun wording, clock-style durations,
 * hiding the soft keyboard, dp-to-pixel conversion, HTML parsing that picks its call by platform
 * level, and a connectivity check.
 */
package com.galnorix.vmp.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AppHelper
{
    /**
     * forms holds four entries: [0] for zero, [1] for endings 5–9, 0 and 10–20, [2] for endings
     * 2–4, [3] for endings in 1; e.g. 21 gives forms[3] and 1234 gives forms[2].
     */
    public static String pluralize(int number, String[] forms)
    {
        if (number == 0) {
            // Zero returns the bare form with no number in front of it.
            return forms[0];
        }

        int lastTwoDigits = Math.abs(number) % 100;
        int lastDigit = number % 10;

        String msg;
        if ((lastTwoDigits >= 10 && lastTwoDigits <= 20) || (lastDigit >= 5 && lastDigit <= 9) || (lastDigit == 0)) {
            msg = forms[1];
        } else if ((lastDigit >= 2 && lastDigit <= 4)) {
            msg = forms[2];
        } else {
            msg = forms[3];
        }

        // Locale.US groups thousands with commas, which are then turned into spaces, so 12345
        // becomes "12 345" followed by the chosen form.
        return String
                .format(Locale.US, "%,d %s", number, msg)
                .replaceAll(",", " ");
    }

    /**
     * duration is in seconds: 3725 gives "1:02:05", 65 gives "1:05" and a negative value is
     * clamped to "0:00"; minutes are zero-padded only when hours are shown.
     */
    public static String formatDuration(int duration)
    {
        duration = duration < 0 ? 0 : duration;
        int hh = duration / 3600;
        int mm = (duration % 3600) / 60;
        int ss = (duration % 3600) % 60;

        StringBuilder builder = new StringBuilder();

        if (hh > 0) {
            builder.append(hh).append(":");
        }

        builder.append(hh > 0 && mm < 10 ? "0" + mm : mm);
        builder.append(":").append(ss / 10 > 0 ? ss : "0" + ss);

        return builder.toString();
    }

    public static void hideKeyboard(@NonNull Activity activity)
    {
        View focusedView = activity.getCurrentFocus();

        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public static int dpToPx(Context c, int dp)
    {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        // The float result is cast to int, so fractional pixels are truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @NonNull
    public static Spanned fromHtml(String html)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static boolean isNetworkAvailable(@NonNull Context c)
    {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }
}
