package com.galnorix.vmp.feature.search.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Items are diffed through SearchListDiffUtils.
 */
internal class SearchListAdapter constructor() :
    AsyncListDifferDelegationAdapter<BaseListItem>(SearchListDiffUtils)
