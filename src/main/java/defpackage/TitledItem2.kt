/*
 * Contract for items exposing a non-null title and subtitle.
 */
package defpackage

interface TitledItem2 {
    val title: String
    val subTitle: String
}
