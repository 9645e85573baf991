/*
 * Shows text whose chosen spans become separate accessibility targets, but only if the
 * accessibility feature reports enabled when the view is built. addSpan stores every span in
 * spans, and those with a tooltip or action also in accessibleSpans, whose list position is the
 * virtual view id used by SpanHelper for hit-testing, node filling and clicks. The content
 * description is the caller's explicit text when set, otherwise the view text with span-start
 * characters removed; setText and clearSpans recompute it.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

open class TextViewWithAccessibleSpans(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseTextView(context, attrs, defStyleAttr) {

    /**
     * Last explicit content description; when non-null it takes precedence over the description
     * derived from spans.
     */
    private var contentDescriptionText: String? = null
    /**
     * Spans that have a tooltip or an action; the index in this list is the virtual view id.
     */
    private val accessibleSpans = ArrayList<SpanModel>()
    /**
     * Every added span; their start offsets decide which characters are dropped from the derived
     * description.
     */
    private val spans = ArrayList<SpanModel>()
    /**
     * Null when the feature was off at construction, so every helper call below is then skipped.
     */
    private val accessibilityHelper: SpanHelper?

    init {
        AccessibilityFeature.update(context)
        // Comparing with true treats a null result as disabled.
        if (AccessibilityFeature.isEnabled() == true) {
            accessibilityHelper = SpanHelper()
            ViewAccessibility.setDelegate(this, accessibilityHelper)
            // A polite live region lets accessibility services announce text changes without
            // interrupting current speech.
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        } else {
            accessibilityHelper = null
        }
    }

    fun addSpan(span: SpanModel) {
        // While disabled, spans are not recorded at all, so the derived description never strips
        // characters.
        if (AccessibilityFeature.isEnabled() != true) {
            return
        }
        spans.add(span)
        if (span.accessibility?.tooltip != null || span.accessibility?.action != null) {
            accessibleSpans.add(span)
        }
        // Passes the last index of accessibleSpans, which is -1 while no accessible span has been
        // added.
        accessibilityHelper?.invalidateVirtualView(accessibleSpans.size - 1)
    }

    fun clearSpans() {
        accessibleSpans.clear()
        spans.clear()
        accessibilityHelper?.invalidateRoot()
        // Recomputes the description so characters are no longer removed for the cleared spans.
        updateContentDescription()
    }

    fun updateContentDescription() {
        if (AccessibilityFeature.isEnabled() != true) {
            // With the feature off only the explicit description is applied, which may be null.
            super.setContentDescription(contentDescriptionText)
            return
        }
        // Explicit text wins; with no spans or empty text the description is null.
        val description = contentDescriptionText ?: if (spans.isEmpty() || text.isEmpty()) {
            null
        } else {
            text.let {
                // Only a SpannableString can report span starts; any other text falls back to its
                // plain string at the elvis below.
                if (it is SpannableString) {
                    it
                } else {
                    null
                }
            }?.let { spannable ->
                // Drop the character at each span start, walking the text front to back
                val spanStarts = spans.map { span ->
                    spannable.getSpanStart(span)
                }.sortedWith { o1, o2 ->
                    o1.compareTo(o2)
                }
                val result = StringBuilder()
                var start = 0
                // Example: text "a*b*c" with span starts 3 and 1 sorts to [1, 3]; appends "a",
                // then "b", then the tail "c", giving "abc".
                spanStarts.forEach { nextStart ->
                    result.append(text.subSequence(start, nextStart))
                    start = nextStart + 1
                }
                result.append(text.subSequence(start, text.length))
                result.toString()
            } ?: text.toString()
        }
        super.setContentDescription(description)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        // The helper sees hover events first; super handles them only when the helper is absent or
        // returns false.
        return accessibilityHelper?.dispatchHoverEvent(event) == true ||
                super.dispatchHoverEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events follow the same order: helper first, then super.
        return accessibilityHelper?.dispatchKeyEvent(event) == true ||
                super.dispatchKeyEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Invalidates every virtual view on each draw so reported span nodes follow the current
        // layout.
        accessibleSpans.forEachIndexed { index, _ ->
            accessibilityHelper?.invalidateVirtualView(index)
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        accessibilityHelper?.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // Stored so later recomputations keep preferring it; passing null re-enables the
        // span-derived description.
        contentDescriptionText = contentDescription?.toString()
        super.setContentDescription(contentDescription)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // The base constructor calls this before the span lists are initialized.
        @Suppress("SENSELESS_COMPARISON")
        if (spans != null) {
            // Keeps the derived description in step with the new text.
            updateContentDescription()
        }
    }

    /**
     * Exposes accessibleSpans as virtual views, using each span's list index as its id.
     */
    inner class SpanHelper : AccessibilityHelper(this@TextViewWithAccessibleSpans) {

        override fun getVirtualViewAt(x: Float, y: Float): Int {
            val bounds = RectF()
            accessibleSpans.forEachIndexed { index, span ->
                span.bounds(bounds)
                    .offset(paddingLeft.toFloat(), paddingTop.toFloat())
                // The first span whose padding-offset bounds contain the point is returned; -1
                // means no span was hit.
                if (bounds.contains(x, y)) {
                    return index
                }
            }
            return -1
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            // Every accessible span is reported as visible.
            accessibleSpans.forEachIndexed { index, _ ->
                virtualViewIds.add(index)
            }
        }

        override fun onPerformActionForVirtualView(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?
        ): Boolean {
            when (action) {
                AccessibilityNodeInfo.ACTION_CLICK -> {
                    // Only clicks are handled; an unknown id or a span without an action returns
                    // false.
                    val clickAction = spanAt(virtualViewId)?.accessibility?.action
                    if (clickAction != null) {
                        clickAction.perform()
                        return true
                    }
                }
            }
            return false
        }

        override fun onPopulateNodeForVirtualView(
            virtualViewId: Int,
            node: AccessibilityNode
        ) {
            // An id with no span leaves the node unfilled.
            val span = spanAt(virtualViewId) ?: return
            val accessibility = span.accessibility
            node.setText(accessibility?.description ?: "")
            node.setPackageName(context.packageName)
            // Offset by the same padding as in getVirtualViewAt, so reported bounds match the
            // hit-test area.
            val bounds = span.bounds(Rect()).apply {
                offset(paddingLeft, paddingTop)
            }
            node.setTooltipText(accessibility?.tooltip)
            // Clickable only when an action exists, matching what onPerformActionForVirtualView
            // can perform.
            when {
                accessibility?.action == null -> {
                    node.setClickable(false)
                }
                else -> {
                    node.setClickable(true)
                    node.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                }
            }
            node.setBoundsInParent(bounds)
        }

        fun spanAt(id: Int): SpanModel? {
            return when {
                // Returns null for any negative or out-of-range id, for example id 2 when there
                // are two accessible spans.
                id == -1 || accessibleSpans.isEmpty() || id >= accessibleSpans.size ||
                        id < 0 -> {

                    null
                }
                else -> accessibleSpans[id]
            }
        }
    }
}
