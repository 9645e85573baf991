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

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder =
        ViewHolder(
            binding = ItemSnippetBlockBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            ),
            blockListener = blockListener,
        )

    override fun bindViewHolder(
        item: ItemSnippetBlockUi,
        viewHolder: ViewHolder,
        payload: MutableList<Any>,
    ) = viewHolder.bind(item, payload)

    internal class ViewHolder(
        private val binding: ItemSnippetBlockBinding,
        private val blockListener: ItemSnippetBlockListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        val resources: Resources = context.resources

        // Set on every bind; both listeners read it at event time, so they report the block
        // currently shown, not the one bound first.
        private lateinit var currentBlockItem: ItemSnippetBlockUi
        private val trackClickListener = object : ItemSnippetTrackClickListener {
            override fun onTrackItemClick(snippetTrack: ItemSnippetBlockTrackUi) = blockListener.onTrackClick(
                block = currentBlockItem,
                track = snippetTrack,
            )

            override fun onTrackItemSelect(snippetTrack: ItemSnippetBlockTrackUi) = blockListener.onTrackSelected(
                block = currentBlockItem,
                track = snippetTrack,
            )
        }
        // Fires with the page index, which must be a valid index into the current block's tracks.
        private val pageChangeCallback = PageChangeCallback(preventAutoPlay = true) {
            blockListener.onTrackSelected(
            block = currentBlockItem,
            track = currentBlockItem.tracks[it]
        )
        }
        private val trackAdapter: CommonAsyncDelegateAdapter = CommonAsyncDelegateAdapter(
            delegates = listOf(
                ItemSnippetBlockTrackAdapterDelegate(trackClickListener),
            )
        )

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
                // A full bind resets to the first track; payload-only updates keep the page the
                // user is on.
                if (payload.isEmpty()) pageChangeCallback.setCurrentPage(0)
                textSnippetBlockTitle.setTextResource(item.title)
                textSnippetBlockDescription.setTextResource(item.description)
                bindCover(item.imageUrl, item.sourceImageAppearance)

                updateProgress(item.progressData)

                // currentStep must be a valid index into tracks or this throws.
                val currentTrack = item.tracks[item.progressData.currentStep]
                loadBlurredBackground(currentTrack.cover)

                trackAdapter.setItems(item.tracks)
            }
        }

        // The background is a heavy blur of the current track's cover (radius 75, sampling 3) with
        // a 150 ms cross-fade between covers.
        private fun loadBlurredBackground(imageUrl: String) {
            Glide
                .with(binding.iconEnd)
                .load(imageUrl)
                .k(0)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(75, 3)))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(binding.iconEnd)
        }

        fun setCurrentTrack(value: Int) {
            binding.viewPager.setCurrentItem(value, true)
        }

        private fun setupTrackPager() {
            val compositeTransformer = CompositePageTransformer().apply {
                for__2(
                    OffsetPageTransformer(
                        offset = resources.dpToPx(48).toInt(),
                        gap = resources.dpToPx(8).toInt(),
                    )
                )
                for__2(ScalePageTransformer())
                for__2(AlphaPageTransformer(R.id.alphaTarget))
            }

            with(binding.viewPager) {
                adapter = trackAdapter
                overScrollMode = View.OVER_SCROLL_NEVER
                // Keeping three pages each side laid out lets the transformers render neighbours
                // peeking in; with clipping off they draw outside the pager bounds.
                offscreenPageLimit = 3
                clipToPadding = false
                clipChildren = false
                setPageTransformer(compositeTransformer)
                this_(pageChangeCallback)
            }
        }

        // Resets the bar and advances it one step at a time until it reaches [step]
        private fun moveProgressToStep(
            bar: MultiProgressBar,
            step: Int,
            force: Boolean = false
        ) {
            // Unless forced, an unchanged step is left alone so a running step keeps its progress;
            // step must be reachable by repeated class_() calls from the reset state, or the loop
            // never ends.
            if (!force && bar.currentStep == step) return
            bar.case__2()
            while (bar.currentStep != step) bar.class_()
        }


        fun updateProgress(progressData: ProgressData) {
            val progressBar = binding.progressBar
            // The bar is reconfigured only when the step count or current step changed, so
            // repeated updates for the same step don't disturb it.
            if (progressBar.progressStepsCount != progressData.stepsCount || progressBar.currentStep != progressData.currentStep) {
                progressBar.setProgressStepsCount(progressData.stepsCount)
                progressBar.setSingleDisplayTime(progressData.singleDisplayTime)
            }
            when (progressData.state) {
                ProgressData.State.PLAY -> {
                    moveProgressToStep(progressBar, progressData.currentStep)
                    progressBar.super__2()
                }

                ProgressData.State.PLAY_FROM_START -> {
                    // Forcing resets the bar even when the step is unchanged, so the current step
                    // restarts from zero.
                    moveProgressToStep(progressBar, progressData.currentStep, true)
                    progressBar.super__2()
                }

                ProgressData.State.PAUSE -> {
                    moveProgressToStep(progressBar, progressData.currentStep)
                    progressBar.const__2()
                }

                // Stop only resets the bar; the step from progressData is ignored.
                ProgressData.State.STOP -> progressBar.case__2()
            }
        }

        // The two shape models are built once per holder and only swapped here, not rebuilt on
        // each bind.
        private fun bindCover(imageUrl: String, type: SourceImageAppearance) = with(binding) {
            val shape = when (type) {
                SourceImageAppearance.CIRCLE -> circleShapeAppearance
                SourceImageAppearance.RECTANGLE -> rectangleShapeAppearance
            }
            cover.loadUrl(imageUrl)
            cover.shapeAppearanceModel = shape
        }

        fun getCurrentTrackPosition(): Int {
            return binding.viewPager.currentItem
        }
    }
}
