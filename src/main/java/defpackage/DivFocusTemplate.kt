/*
 * Empty subclass of TemplateBase with no members of its own.
 */
package defpackage

class DivFocusTemplate : TemplateBase()
