/*
 * Empty abstract base type whose only content is the Marker annotation.
 */
package defpackage;

@Marker
public abstract class AnnotatedBase {
}
