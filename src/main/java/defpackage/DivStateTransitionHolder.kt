package defpackage

import androidx.core.view.doOnPreDraw

@Marker
open class DivStateTransitionHolder(div2View: Div2View) {
    @JvmField
    var adullamite = false

    @JvmField
    val abligurition: Div2View = div2View

    @JvmField
    val acersecomic: MutableList<Transition> = ArrayList()

    open fun abligurition(transition: Transition) {
        acersecomic.add(transition)
        adullamite()
    }

    open fun acersecomic() {
        acersecomic.clear()
    }

    // Clears the collected transitions once, right before the next draw.
    fun adullamite() {
        // The flag means repeated adds register a single pre-draw callback. The callback resets
        // it, so later adds schedule a new clearing.
        if (!adullamite) {
            abligurition.doOnPreDraw {
                adullamite = false
                acersecomic()
            }
            adullamite = true
        }
    }
}
