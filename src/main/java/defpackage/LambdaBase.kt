package defpackage

import java.io.Serializable

// Base for lambdas: keeps the arity and renders itself as a lambda string.
abstract class LambdaBase<R> : ArityFunction<R>, Serializable {

    override val arity: Int

    constructor(arity: Int) {
        this.arity = arity
    }

    /**
     * Arity is fixed at construction; the string form comes from ClassReflection.
     */
    override fun toString(): String {
        val result = ClassReflection.renderLambdaToString(this)
        return result
    }
}
