/*
 * Renders one snippet block in a list: header texts, a shaped cover, a blurred background from the
 * current track, a segmented progress bar and a horizontal pager of tracks. The delegate claims
 * only ItemSnippetBlockUi items and hands each bind, with its payload, to the ViewHolder. The
 * holder keeps the bound block in currentBlockItem, which every listener callback reads, so bind
 * must run before any click or page change arrives. Track taps and page swipes both end in
 * ItemSnippetBlockListener calls that carry that block.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.genius.multiprogressbar.MultiProgressBar
import com.google.android.material.shape.ShapeAppearanceModel
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.viewpager.PageChangeCallback
import com.galnorix.vmp.common.ui.viewpager.transformer.AlphaPageTransformer
import com.galnorix.vmp.common.ui.viewpager.transformer.OffsetPageTransformer
import com.galnorix.vmp.common.ui.viewpager.transformer.ScalePageTransformer
import com.galnorix.vmp.vk.snippets.ui.R
import com.galnorix.vmp.vk.snippets.ui.databinding.ItemSnippetBlockBinding
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi.ProgressData
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi.SourceImageAppearance
import jp.wasabeef.glide.transformations.BlurTransformation

internal class ItemSnippetBlockAdapterDelegate(
    private val blockListener: ItemSnippetBlockListener,
) : BaseListItemDelegate<ItemSnippetBlockUi, ItemSnippetBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemSnippetBlockUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder =
        ViewHolder(
            binding = ItemSnippetBlockBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            ),
            blockListener = blockListener,
        )

    /**
     * The payload is passed on so the holder can tell a full bind (empty payload) from a partial
     * one.
     */
    override fun bind(
        item: ItemSnippetBlockUi,
        viewHolder: ViewHolder,
        payload: List<Any>,
    ) = viewHolder.bind(item, payload)

    /**
     * One holder is reused for many blocks; the listener objects below are built once and read
     * currentBlockItem only when they fire.
     */
    internal class ViewHolder(
        private val binding: ItemSnippetBlockBinding,
        private val blockListener: ItemSnippetBlockListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        val resources: Resources = context.resources

        // Set on every bind; a click or page change delivered before the first bind throws
        // UninitializedPropertyAccessException.
        private lateinit var currentBlockItem: ItemSnippetBlockUi
        // Add taps report onTrackClick, while play taps report onTrackSelected, the same call a
        // page swipe makes.
        private val trackClickListener = object : ItemSnippetTrackClickListener {
            override fun onAddClick(snippetTrack: ItemSnippetBlockTrackUi) = blockListener.onTrackClick(
                block = currentBlockItem,
                track = snippetTrack,
            )

            override fun onPlayClick(snippetTrack: ItemSnippetBlockTrackUi) = blockListener.onTrackSelected(
                block = currentBlockItem,
                track = snippetTrack,
            )
        }
        // The new page index goes straight into currentBlockItem.items, so the pager's pages must
        // match that list one to one.
        private val pageChangeCallback = PageChangeCallback(skipInitial = true) {
            blockListener.onTrackSelected(
            block = currentBlockItem,
            track = currentBlockItem.items[it]
        )
        }
        // Holds the tracks of whichever block is bound now; each bind replaces its list.
        private val trackAdapter: CommonAsyncDelegateAdapter = CommonAsyncDelegateAdapter(
            delegates = listOf(
                ItemSnippetBlockTrackAdapterDelegate(trackClickListener),
            )
        )

        // Built once per holder and reused by bindCover rather than rebuilt on every bind.
        private val circleShapeAppearance: ShapeAppearanceModel = ShapeAppearanceModel.builder(context, 0, R.style.shapeCircle).build()
        private val rectangleShapeAppearance: ShapeAppearanceModel = ShapeAppearanceModel.builder(context, 0, R.style.shapeRectangle).build()

        init {
            setupTrackPager()

            binding.overlay.setOnClickListener {
                blockListener.onBlockClick(currentBlockItem)
            }
        }


        fun bind(item: ItemSnippetBlockUi, payload: List<Any>) {
            currentBlockItem = item

            with(binding) {
                // Only a full bind resets to the first track, without animation; payload binds
                // keep the page the user is on.
                if (payload.isEmpty()) {
                    pageChangeCallback.setCurrentPage(0)
                    viewPager.setCurrentItem(0, false)
                }
                titleText.setTextResource(item.title)
                subtitleText.setTextResource(item.description)
                bindCover(item.sourceImage, item.sourceImageAppearance)

                updateProgress(item.progressData)

                // progressData.currentItem must be a valid index into items, or this throws; that
                // track's cover feeds the blurred background.
                val currentTrack = item.items[item.progressData.currentItem]
                loadBlurredBackground(currentTrack.cover)

                trackAdapter.setItems(item.items)
            }
        }

        // Blurs with radius 75 and sampling 3 and cross-fades in over 150 ms; a null url is handed
        // to Glide as is.
        private fun loadBlurredBackground(imageUrl: String?) {
            Glide
                .with(binding.iconEnd)
                .load(imageUrl)
                .placeholder(0)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(75, 3)))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(binding.iconEnd)
        }

        // Smooth-scrolls the pager; SnippetsListAdapter uses this to step to the next track.
        fun setCurrentTrack(value: Int) {
            binding.viewPager.setCurrentItem(value, true)
        }

        // Runs once from init: the offset transformer spaces neighbours with a 48dp gap and an 8dp
        // margin, then scale and alpha are applied on top, in that order.
        private fun setupTrackPager() {
            val compositeTransformer = CompositePageTransformer().apply {
                addTransformer(
                    OffsetPageTransformer(
                        gapOffset = resources.dpToPx(48).toInt(),
                        marginPx = resources.dpToPx(8).toInt(),
                    )
                )
                addTransformer(ScalePageTransformer())
                addTransformer(AlphaPageTransformer(R.id.alphaTarget))
            }

            with(binding.viewPager) {
                adapter = trackAdapter
                overScrollMode = View.OVER_SCROLL_NEVER
                // Keeps three pages bound on each side so the transformers can draw neighbouring
                // tracks, and with clipping off they render past the pager's padding and bounds.
                offscreenPageLimit = 3
                clipToPadding = false
                clipChildren = false
                setPageTransformer(compositeTransformer)
                registerOnPageChangeCallback(pageChangeCallback)
            }
        }

        // Resets the bar and advances it one step at a time until it reaches [step]
        private fun moveProgressToStep(
            bar: MultiProgressBar,
            step: Int,
            force: Boolean = false
        ) {
            // Unless forced, an unchanged step is left alone so a running step keeps its progress;
            // step must be reachable by repeated next() calls from the reset state, or the loop
            // never ends.
            if (!force && bar.currentStep == step) return
            bar.clear()
            while (bar.currentStep != step) bar.next()
        }


        // Step count and per-step time are reapplied only when the count or current step differ;
        // for example, a bar with 5 steps at step 2, given itemCount 5 and currentItem 3, is
        // reconfigured, while the same data again is not.
        fun updateProgress(progressData: ProgressData) {
            val progressBar = binding.progressBar
            if (progressBar.progressStepsCount != progressData.itemCount || progressBar.currentStep != progressData.currentItem) {
                progressBar.setProgressStepsCount(progressData.itemCount)
                progressBar.setSingleDisplayTime(progressData.itemDuration)

            }
            // PLAY and PAUSE keep a running step when it already matches, PLAY_FROM_START forces a
            // reset so that step restarts from zero, and STOP clears the bar.
            when (progressData.state) {
                ProgressData.State.PLAY -> {
                    moveProgressToStep(progressBar, progressData.currentItem)
                    progressBar.start()
                }

                ProgressData.State.PLAY_FROM_START -> {
                    moveProgressToStep(progressBar, progressData.currentItem, true)
                    progressBar.start()
                }

                ProgressData.State.PAUSE -> {
                    moveProgressToStep(progressBar, progressData.currentItem)
                    progressBar.pause()
                }

                ProgressData.State.STOP -> progressBar.clear()
            }
        }

        // The when is exhaustive, so a new SourceImageAppearance value needs a shape here.
        private fun bindCover(imageUrl: String, type: SourceImageAppearance) = with(binding) {
            val shape = when (type) {
                SourceImageAppearance.CIRCLE -> circleShapeAppearance
                SourceImageAppearance.RECTANGLE -> rectangleShapeAppearance
            }
            cover.loadUrl(imageUrl)
            cover.shapeAppearanceModel = shape
        }

        // The current pager page, which is the index of the block's selected track.
        fun getCurrentTrackPosition(): Int {
            return binding.viewPager.currentItem
        }
    }
}
