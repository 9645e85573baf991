/*
 * Declares no methods; it serves only as a shared type.
 */
package com.galnorix.vmp.ui.common.recycler.items;

public interface BaseListItem {}
