/*
 * A marker interface that adds nothing beyond what fg8 declares.
 */
package defpackage

interface ReadableValue : fg8
