/*
 * Handles set-variable actions for a div view. Each typed value expression is evaluated with the
 * given resolver. The result is wrapped in the matching Variable kind, and VariableController
 * stores it with the evaluated type id. Any other action is reported as unhandled by returning
 * false.
 */
package defpackage

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

@DivScope
internal class VariableActionHandler : ActionHandlerContract {
    /**
     * Returns true only for SetVariable, so other handlers can take the remaining actions.
     */
    override fun handleAction(
        scopeId: String?,
        action: Action,
        view: DivView,
        resolver: ExpressionResolver
    ) = when (action) {
        is Action.SetVariable -> {
            setVariable(action.value, view, resolver)
            true
        }

        else -> false
    }

    /**
     * Picks the Variable subtype by the kind of Value and evaluates its payload expression against
     * the resolver.
     */
    fun createVariable(
        value: Value,
        name: String,
        resolver: ExpressionResolver
    ): Variable {
        return when (value) {
            is Value.StringValue -> {
                val evaluatedValue: String = value.payload.value.evaluate(resolver)
                Variable.StringVariable(name = name, value = evaluatedValue)
            }

            is Value.IntegerValue -> {
                val evaluatedValue: Long = value.payload.value.evaluate(resolver)
                Variable.IntegerVariable(name = name, value = evaluatedValue)
            }

            is Value.BooleanValue -> {
                val evaluatedValue: Boolean = value.payload.value.evaluate(resolver)
                Variable.BooleanVariable(name = name, value = evaluatedValue)
            }

            is Value.DoubleValue -> {
                val evaluatedValue: Double = value.payload.value.evaluate(resolver)
                Variable.DoubleVariable(name = name, value = evaluatedValue)
            }

            is Value.ColorValue -> {
                // The evaluated Int goes through ColorChannels.toColor before being stored.
                val evaluatedValue: Int = value.payload.value.evaluate(resolver)
                val color = ColorChannels.toColor(evaluatedValue)
                Variable.ColorVariable(name = name, value = color)
            }

            is Value.UrlValue -> {
                // The Uri is turned into a string and parsed into UrlString.
                val evaluatedValue: Uri = value.payload.value.evaluate(resolver)
                val url = UrlString.parse(evaluatedValue.toString())
                Variable.UrlVariable(name = name, value = url)
            }

            is Value.ArrayValue -> {
                val evaluatedValue: JSONArray = value.payload.value.evaluate(resolver)
                Variable.ArrayVariable(name = name, value = evaluatedValue)
            }

            is Value.DictValue -> {
                val evaluatedValue: JSONObject = value.payload.value.evaluate(resolver)
                Variable.DictVariable(name = name, value = evaluatedValue)
            }
        }
    }

    fun setVariable(
        action: ColorValue,
        view: DivView,
        resolver: ExpressionResolver
    ) {
        // Name and type id are evaluated before the value, and all three are evaluated before
        // VariableController is called.
        val variableName: String = action.name.evaluate(resolver)
        val variableTypeId: Long = action.number.evaluate(resolver)
        val variable = createVariable(action.value, variableName, resolver)
        VariableController.setVariable(variable, variableTypeId, view)
    }

}
