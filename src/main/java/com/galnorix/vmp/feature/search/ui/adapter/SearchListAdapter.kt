package com.galnorix.vmp.feature.search.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * The cast picks the constructor overload that takes a DiffUtil.ItemCallback.
 */
internal class SearchListAdapter protected constructor() :
    AsyncListDifferDelegationAdapter<BaseListItem>(null as DiffUtil.ItemCallback<BaseListItem>?)
