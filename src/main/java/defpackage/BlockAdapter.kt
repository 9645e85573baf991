/*
 * Binds ItemSnippetBlockUi rows into a card showing a title, a description, a shaped image, a
 * background image for the current snippet, a multi-step progress bar and a pager of snippet
 * tracks. The holder wires the pager, transformers and listeners once in init, and bind only
 * refreshes data. Track clicks, track plays, page changes and action-view clicks all report to
 * BlockTrackListener with the item last bound. Because of that, bind must run before any of these
 * callbacks can fire.
 */
package defpackage

import android.content.Context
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
import defpackage.ItemSnippetBlockUi.ProgressData
import defpackage.ItemSnippetBlockUi.ProgressData.PlayState
import defpackage.ItemSnippetBlockUi.ShapeType

class BlockAdapter(
    private val blockListener: BlockTrackListener
) : BaseListItemDelegate<ItemSnippetBlockUi, BlockAdapter.BlockViewHolder>() {

    /**
     * Only ItemSnippetBlockUi rows are claimed, so onBindItem can take the item already typed.
     */
    override fun isForItem(item: ListItem): Boolean =
        item is ItemSnippetBlockUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): BlockViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ItemSnippetBlockBinding.inflate(inflater, viewGroup, false)
        return BlockViewHolder(binding, blockListener)
    }

    override fun onBindItem(
        item: ItemSnippetBlockUi,
        viewHolder: BlockViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bind(item, payload)
    }

    class BlockViewHolder(
        private val binding: ItemSnippetBlockBinding,
        private val blockListener: BlockTrackListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context
        private val resources = context.resources

        private val snippetTrackListener = object : TrackClickListener {
            override fun onTrackPlay(snippetTrack: TrackItem) {
                blockListener.onTrackPlay(currentBlockItem, snippetTrack)
            }

            override fun onTrackClick(snippetTrack: TrackItem) {
                blockListener.onTrackSelected(currentBlockItem, snippetTrack)
            }
        }

        /**
         * Turns a pager position into the matching snippet of the bound item, so position must be
         * a valid index into snippets.
         */
        private val pageSelectionListener = PageSelectionListener(true) { position ->
            val track = currentBlockItem.snippets[position]
            blockListener.onTrackSelected(currentBlockItem, track)
        }

        private val adapter = CommonAsyncDelegateAdapter<TrackItem>(
            listOf(TrackAdapter2(snippetTrackListener))
        )

        private val circleShape = ShapeAppearanceModel.builder(context, 0, Icons.shapeStyles.circle)
            .build()

        private val rectangleShape = ShapeAppearanceModel.builder(context, 0, Icons.shapeStyles.rectangle)
            .build()

        /**
         * Read by every listener, so a callback before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var currentBlockItem: ItemSnippetBlockUi

        init {
            setupPager()
            binding.actionView.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(uiButtonItem: View) {
            blockListener.onBlockClick(currentBlockItem)
        }

        fun bind(item: ItemSnippetBlockUi, payload: List<Any>) {
            currentBlockItem = item
            // An empty payload means a full rebind, so the selection listener goes back to
            // position 0. A partial payload update leaves it unchanged.
            if (payload.isEmpty()) {
                pageSelectionListener.setPosition(0)
            }
            binding.textSnippetBlockTitle.bindText(item.title)
            binding.textSnippetBlockDescription.bindText(item.description)
            bindShape(item.imageUrl, item.shapeType)
            bindProgress(item.progressData)
            // The background follows progressData.currentStep, so currentStep must index into
            // snippets. For example, 3 snippets allow steps 0 to 2.
            loadImage(item.snippets[item.progressData.currentStep].imageUrl)
            adapter.submitList(item.snippets)
        }

        private fun loadImage(url: String) {
            val target = binding.backgroundImage
            Glide.with(target)
                .load(url)
                .placeholder(0)
                .apply(RequestOptions.bitmapTransform(RoundedCornerTransform(75, 3)))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(target)
        }

        private fun bindProgress(progressData: ProgressData) {
            val multiProgressBar = binding.progressBar
            // Count and display time are reassigned only when the bar differs in step count or
            // current step. A bar at 4 steps on step 1, given the same data, keeps its settings.
            if (multiProgressBar.progressStepsCount != progressData.stepsCount ||
                multiProgressBar.currentStep != progressData.currentStep
            ) {
                multiProgressBar.progressStepsCount = progressData.stepsCount
                multiProgressBar.singleDisplayTime = progressData.singleDisplayTime
            }

            // PLAY and PAUSE move the bar only if it is on another step. PLAY_FROM_START forces
            // the move, and STOP calls agelast without moving.
            when (progressData.playState) {
                PlayState.PLAY -> {
                    multiProgressBar.moveToStep(progressData.currentStep)
                    multiProgressBar.anecdata()
                }
                PlayState.PLAY_FROM_START -> {
                    multiProgressBar.moveToStep(progressData.currentStep, true)
                    multiProgressBar.anecdata()
                }
                PlayState.PAUSE -> {
                    multiProgressBar.moveToStep(progressData.currentStep)
                    multiProgressBar.amphisbaena()
                }
                PlayState.STOP -> {
                    multiProgressBar.agelast()
                }
            }
        }

        /**
         * Without force, a bar already on step is left alone. Otherwise agelast runs first and
         * amnicolist repeats until currentStep equals step. For step 2, that is agelast, then
         * amnicolist until currentStep reads 2.
         */
        private fun MultiProgressBar.moveToStep(step: Int, force: Boolean = false) {
            if (!force && currentStep == step) return
            agelast()
            while (currentStep != step) {
                amnicolist()
            }
        }

        private fun bindShape(url: String, shapeType: ShapeType) {
            // Picks one of two models built once per holder, so binds never rebuild shape models.
            val shapeType = when (shapeType) {
                ShapeType.CIRCLE -> circleShape
                ShapeType.RECTANGLE -> rectangleShape
            }
            with(binding.imageView) {
                load(this, url)
                shapeAppearanceModel = shapeType
            }
        }

        /**
         * Setting a page animates to it, because setCurrentItem gets smoothScroll true.
         */
        var currentPage: Int
            get() = binding.viewPager.currentItem
            set(value) {
                binding.viewPager.setCurrentItem(value, true)
            }

        private fun setupPager() {
            val compositionTransform = CompositePageTransformer()

            with(resources) {
                // Both margins are given in dp and converted to pixels through resources before
                // PageMarginTransformer receives them.
                val offset = 48.dpToPx()
                val value = 8.dpToPx()
                compositionTransform.addTransformer(PageMarginTransformer(offset, value))
            }
            // The composite runs transformers in the order added: margin, then scale, then offset.
            compositionTransform.addTransformer(ScalePageTransformer())
            compositionTransform.addTransformer(
                OffsetPageTransformer(Icons.offsetPage.value)
            )

            binding.viewPager.also {
                it.adapter = adapter
                it.overScrollMode = View.OVER_SCROLL_NEVER
                // Keeping 3 pages on each side laid out, with clipping off, lets neighbouring
                // pages show past the padding while transforms apply.
                it.offscreenPageLimit = 3
                it.clipToPadding = false
                it.clipChildren = false
                it.setPageTransformer(compositionTransform)
                it.registerOnPageChangeCallback(pageSelectionListener)
            }
        }
    }
}
