/*
 * Declares an ItemCollector that also exposes a component Class object.
 */
package defpackage

public interface ComponentClassProvider : ItemCollector {

    val componentClass: Class<*>
}
