/*
 * Empty marker implemented by the simple and switch element delegates.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

interface ItemContentListGeneralAdapterDelegate
