/*
 * Abstract base holder for native feed ad rows; subclasses supply the view.
 */
package com.galnorix.vmp.feature.monetization.ads.api.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class NativeFeedAdItemViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view) {
}
