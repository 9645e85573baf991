/*
 * A TitledItem built with null, null and false through a protected constructor.
 */
package defpackage

class SlideTransitionBase protected constructor() : TitledItem(null, null, false) {
}
