package com.galnorix.vmp;

import android.os.Bundle;

import b.b.k.h;

/**
 * Screen showing the subscription layout; it holds no logic.
 */
public class SubscriptionActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setting contentView from xml resource

        setContentView(R.layout.fragment_subscription);

    }

}
