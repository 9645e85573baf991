/*
 * Defines a client pipeline over HttpRequestBuilder contexts with five phases, registered in the
 * order Before, State, Monitoring, Engine, Receive.
 */
package defpackage

class ClientPhases(
    private val developmentMode: Boolean,
) : Pipeline<Any, HttpRequestBuilder>(Before, State, Monitoring, Engine, Receive) {

    /**
     * Returns the flag fixed at construction, so it cannot change while the pipeline is in use.
     */
    override fun isDevelopmentMode(): Boolean = developmentMode

    companion object {
        val Before = PipelinePhase("Before")
        val State = PipelinePhase("State")
        val Monitoring = PipelinePhase("Monitoring")
        val Engine = PipelinePhase("Engine")
        val Receive = PipelinePhase("Receive")
    }
}
