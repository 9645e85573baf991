/*
 * A singleton ColorAction constructed with ColorTarget and registered under the name
 * "setColorGreen".
 */
package defpackage

object SetColorGreenAction : ColorAction(ColorTarget) {

    override val name: String = "setColorGreen"
}
