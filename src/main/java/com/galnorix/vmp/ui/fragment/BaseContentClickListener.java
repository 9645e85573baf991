package com.galnorix.vmp.ui.fragment;

/**
 * Marker interface for click listeners handed to adapters.
 */
public interface BaseContentClickListener {
}
