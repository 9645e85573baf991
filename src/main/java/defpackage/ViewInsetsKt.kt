package defpackage

import android.view.View

/**
 * Apply insets listener
 */
public fun View.applyInsets(handle: (View, WindowInsetsType, InitialViewState) -> Unit) {
    InsetsApplier.builder()
        .setOnApplyInsetsListener { view, insets, initialState ->
            handle.invoke(view, insets, initialState)
        }
        .applyToView(this)
}

/**
 * Apply view insets with specific type
 */
public fun View.applyInsetsType(
    typeMask: Int,
    handle: (EdgeInsets) -> Unit
) {
    this.applyInsetsFor(typeMask) { _, ej ->
        handle.invoke(ej)
    }
}

/**
 * Apply view insets with specific type
 */
public fun View.applyInsetsFor(
    typeMask: Int,
    handle: (View, EdgeInsets) -> Unit
) {
    InsetsApplier.builder()
        .setOnApplyInsetsListener { view, insets, initialState ->
            val ids = insets.getInsets(typeMask)
            handle.invoke(view, ids)
        }
        .applyToView(this)
}

/**
 * Apply default insets padding
 * for edge-to-edge support
 */
public fun View.applyDefaultPadding() {
    // Pads for the display cutout only; system bar padding comes from applyPadding.
    InsetsApplier.builder()
        .padding(WindowInsetsType.Type.displayCutout())
        .applyToView(this)
}

/**
 * Apply both the system bars and display cutout
 * insets padding for all edges
 */
public fun View.applyPaddingCombined() {
    // Bitwise or merges both masks, so the padding covers system bars and the cutout together.
    val typeMask = WindowInsetsType.Type.systemBars() or WindowInsetsType.Type.displayCutout()
    InsetsApplier.builder()
        .padding(typeMask)
        .applyToView(this)
}

/**
 * Apply default insets margin
 * for edge-to-edge support
 */
public fun View.applyMargin() {
    InsetsApplier.builder()
        .margin(WindowInsetsType.Type.systemBars())
        .applyToView(this)
}

/**
 * Apply default insets padding
 * for edge-to-edge support
 */
public fun View.applyPadding() {
    InsetsApplier.builder()
        .padding(WindowInsetsType.Type.systemBars())
        .applyToView(this)
}

/**
 * Apply insets offset
 */
public fun View.applyOffset() {
    InsetsApplier.builder()
        .offset(WindowInsetsType.Type.ime())
        .applyToView(this)
}

/**
 * Apply insets offset
 */
public fun View.applyOffsetConsumed() {
    // Unlike applyOffset, this sets consume(true) and moves the view by translation for the IME
    // type.
    InsetsApplier.builder()
        .consume(true)
        .translation(WindowInsetsType.Type.ime())
        .applyToView(this)
}
