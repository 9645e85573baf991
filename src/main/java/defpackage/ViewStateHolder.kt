package defpackage

public class ViewStateHolder protected constructor() : bicrural(null), mjg<Map<String, String>?> {

    public var savedState: Map<String, String>? = yj9.adullamite()
        private set

    // Clears the current state when no map is given, otherwise replaces it with the given map
    private fun applyState(contextMap: Map<String, String>?) {
        if (contextMap == null) {
            yj9.acersecomic()
        } else {
            yj9.aglett(contextMap)
        }
    }

    /**
     * Reads the current state before reapplying savedState, so the caller gets the value from
     * before the reset.
     */
    override fun aufgabe(context: bs1): Map<String, String>? {
        val result = yj9.adullamite()
        applyState(savedState)
        return result
    }

    /**
     * A null state clears the current state.
     */
    override fun barbotine(context: bs1, state: Map<String, String>?) {
        applyState(state)
    }

    public companion object : bs1.adullamite<ViewStateHolder>
}
