/*
 * Keeps named variables in controllers that can each have a parent, forming a chain. A lookup
 * first checks this controller's declared names and otherwise passes to the parent. Adding and
 * removing observers, and iterating, go down the whole chain from child to parent. Requested
 * variable names reach the registered name observers through requestsObserver.
 */
package defpackage

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class VariableController
constructor(
    private val parent: VariableController? = null
) {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val variables = ConcurrentHashMap<String, Variable<*>>()
    private val observers = ConcurrentLinkedQueue<VariableObserver>()
    // Unlike variables and observers, these three are not concurrent collections. declaredNames is
    // read under a lock on itself.
    private val pending = mutableMapOf<String, Any>()
    private val declaredNames = mutableSetOf<String>()
    private val requestedNames = mutableSetOf<String>()
    private val variableNameObservers = ConcurrentLinkedQueue<((String)-> Unit)>()

    // Forwards each requested variable name to every registered name observer.
    private val requestsObserver: (String)-> Unit = { variableName ->
        variableNameObservers.forEach { it.invoke(variableName) }
    }

    // Property initializers run in order, so requestsObserver must be declared above this line.
    // Otherwise null would be passed to the tracker.
    val requests = VariableRequestTracker(this, requestsObserver)

    fun addObserver(observer: VariableObserver) {
        this.observers.add(observer)
        // Also registering with the parent lets the observer see changes anywhere up the chain.
        this.parent?.addObserver(observer)
    }

    // Only variables present at the time of the call get the observer. The call does not cover
    // variables added later.
    fun addVariableObserver(observer: (Variable<*>) -> Unit) {
        this.variables.values.forEach { variable ->
            variable.observe(observer)
        }
        this.parent?.addVariableObserver(observer)
    }

    fun allVariables(): List<Variable<*>> {
        // Lists this controller's variables first, then the parent's. A name held at both levels
        // appears twice.
        return this.variables.values.plus(this.parent?.allVariables() ?: emptyList())
    }

    fun getVariable(name: String): Variable<*>? {
        // A declared name shadows the parent's variable of the same name. If the name is declared
        // here but missing from variables, the result is null and the parent is not asked.
        return if (isDeclared(name)) this.variables[name] else this.parent?.getVariable(name)
    }

    fun isDeclared(name: String): Boolean {
        synchronized(this.declaredNames) {
            return this.declaredNames.contains(name)
        }
    }

    fun iterator(observe: (Variable<*>)->Unit) {
        this.variables.values.forEach(observe)
        this.parent?.iterator(observe)
    }

    fun removeObserver(observer: VariableObserver) {
        this.observers.remove(observer)
        this.parent?.removeObserver(observer)
    }

    fun removeVariableObserver(observer: (Variable<*>) -> Unit) {
        this.variables.values.forEach { variable ->
            variable.removeObserver(observer)
        }
        this.parent?.removeVariableObserver(observer)
    }
}
