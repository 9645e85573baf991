/*
 * Shows a screen whose layout comes from the fragment_subscription resource, set once when the
 * activity is created.
 */
package com.galnorix.vmp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SubscriptionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setting contentView from xml resource

        setContentView(R.layout.fragment_subscription);

    }

}
