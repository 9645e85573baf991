/*
 * Two values that mark a 12-hour clock time as before or after noon.
 */
package defpackage

enum class Meridiem {
    AM, PM;
}
