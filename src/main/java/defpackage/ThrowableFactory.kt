/*
 * Builds reflective factories that copy a throwable into a given class. createConstructor returns
 * NullFactory when the class's instance field count differs from Throwable's. Otherwise it ranks
 * the class's public constructors and wraps the best one. wrap turns any failure, or a copy whose
 * message drifts, into null.
 */
@file:JvmName("ThrowableFactory")

package defpackage

import java.lang.reflect.Modifier

@JvmField
val throwableFieldCount = Throwable::class.java.fieldCountOrDefault(-1)

@JvmField
val mapper: ConstructorCache = runCatching {
    // Falls back to ThrowableMapper if the platform check itself throws.
    if (Platform.isStackTraceSupported) ThrowableMapper else IdentityThrowableMapper
}.getOrElse { ThrowableMapper }

fun createFactory(clz: Class<*>): (Throwable) -> Throwable? = createConstructor(clz)

fun createConstructor(clz: Class<*>): (Throwable) -> Throwable? {
    // Any class with extra instance fields gets NullFactory. If both counts fail, -1 versus 0
    // still differ.
    if (throwableFieldCount != clz.fieldCountOrDefault(0)) {
        return NullFactory
    } else {
        // Prefers (String, Throwable) over (String), (Throwable) and the no-arg constructor.
        return clz.constructors.map { ctor ->
            val args = ctor.parameterTypes
            when (args.size) {
                0 -> wrap { t ->
                    (ctor.newInstance() as Throwable).apply {
                        initCause(t)
                    }
                } to 0

                1 -> {
                    val c = args[0]
                    when {
                        c == String::class.java -> wrap { t ->
                            (ctor.newInstance(t.message) as Throwable).apply {
                                initCause(t)
                            }
                        } to 2

                        c == Throwable::class.java -> wrap { t ->
                            ctor.newInstance(t) as Throwable
                        } to 1

                        else -> null to -1
                    }
                }

                2 -> {
                    if (args[0] == String::class.java && args[1] == Throwable::class.java) {
                        wrap { t ->
                            ctor.newInstance(t.message, t) as Throwable
                        } to 3
                    } else null to -1
                }

                else -> null to -1
            }
        }.maxByOrNull { (_, priority) ->
            priority
        }?.first ?: NullFactory
    }
}

// A copy is only used when its message matches the original's message or string form.
fun wrap(factory: (Throwable) -> Throwable?): (Throwable) -> Throwable? = { t ->
    runCatching {
        // Exceptions from the constructor or initCause become null through getOrNull.
        factory(t)?.takeIf { it.message == t.message || it.message == t.toString() }
    }.getOrNull()
}

fun Class<*>.countFields(
    accumulator: Int = 0,
): Int {
    var count = accumulator
    var c: Class<*>? = this
    while (c != null) {
        // Counts non-static fields up the superclass chain. For example, a subclass adding one
        // field to Throwable's n gives n+1.
        val newCount = c.declaredFields.count {
            !Modifier.isStatic(it.modifiers)
        }
        count += newCount
        c = c.superclass
    }
    return count
}

fun Class<*>.fieldCountOrDefault(default: Int): Int {
    ClassMapper.ensureLoaded(this)
    // Only countFields failures map to the default, because ensureLoaded runs outside runCatching.
    return kotlin.runCatching {
        countFields()
    }.getOrElse {
        default
    }
}
