/*
 * An empty class in this package, with no members or supertype.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

class ItemContentBlockAdapterDelegate
