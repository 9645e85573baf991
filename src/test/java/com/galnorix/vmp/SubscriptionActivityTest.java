package com.galnorix.vmp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SubscriptionActivityTest {
    @Test
    public void showsTheOffer() throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        Screens.show("subscription", activity.getWindow().getDecorView());
        assertEquals(java.util.List.of("Premium subscription", "Listen to your music without ads"),
                Screens.texts(activity.findViewById(android.R.id.content)));
    }
}
