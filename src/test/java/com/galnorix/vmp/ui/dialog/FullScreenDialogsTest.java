package com.galnorix.vmp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FullScreenDialogsTest {

    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void faqListsNumberedQuestionsAndTapOpensTheAnswer() throws Exception {
        AppCompatActivity activity = activity();
        FAQDialog dialog = new FAQDialog();
        dialog.setTitle("FAQ");
        dialog.show(activity.getSupportFragmentManager(), "faq");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        assertTrue(Screens.texts(root).contains("1. Why does a track not play?"));
        assertTrue(Screens.texts(root).stream().noneMatch(t -> t.startsWith("Check your connection")));

        RecyclerView list = root.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(root).contains("In the download folder chosen in Settings."));
        Screens.show("faq_dialog", root);
    }

    @Test
    public void whatNewShowsTheTextAndItsMenuOpensVersionHistory() throws Exception {
        AppCompatActivity activity = activity();
        WhatNewDialog dialog = new WhatNewDialog();
        dialog.setTitle("What's new");
        dialog.show(activity.getSupportFragmentManager(), "what_new");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(dialog.requireView()).contains("What's new\nProxy settings, a light theme and a faster start."));
        Screens.show("what_new_dialog", dialog.requireView());

        assertEquals(1, dialog.getToolbar().getMenu().size());
        dialog.onMenuItemSelected(dialog.getToolbar().getMenu().findItem(R.id.action_version_history));
        shadowOf(Looper.getMainLooper()).idle();
        VersionHistoryDialog history = (VersionHistoryDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VersionHistoryDialog).findFirst().get();
        RecyclerView list = history.requireView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(Screens.texts(list).contains("2.1.0"));
    }
}
