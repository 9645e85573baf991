/*
 * A private, memberless class visible only inside its own source file.
 */
package defpackage

private class Sentinel
