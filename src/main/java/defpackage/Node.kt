/*
 * Extends Component with a getter that returns a Service.
 */
package defpackage

interface Node : Component {
    fun getService(): Service
}
