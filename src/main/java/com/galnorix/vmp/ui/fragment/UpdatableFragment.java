/*
 * Declares no members; classes such as GroupListFragment carry it only as a type tag.
 */
package com.galnorix.vmp.ui.fragment;

public interface UpdatableFragment {
}
