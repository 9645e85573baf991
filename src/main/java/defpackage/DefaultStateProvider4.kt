package defpackage

/**
 * Provider for the [AppComponent].
 * */
object DefaultStateProvider4 : StateProvider<AppComponent>() {
    /**
     * Builds a new AppComponent2 on every call to createState.
     */
    override fun createState(): AppComponent = AppComponent2()
}
