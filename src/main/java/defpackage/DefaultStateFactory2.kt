/*
 * Supplies a new ViewModelComponent as the default PlayerUiComponent state on each create call.
 */
package defpackage

object DefaultStateFactory2 : StateFactory<PlayerUiComponent>() {

    override fun create(): PlayerUiComponent {
        return ViewModelComponent()
    }
}
