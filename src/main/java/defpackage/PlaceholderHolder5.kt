/*
 * Public class declared with no body or members.
 */
package defpackage

public class PlaceholderHolder5
