/*
 * Holds a card id and a template id; as a plain class, it compares by reference.
 */
package defpackage

class CardTemplateRef(val cardId: String, val templateId: String)
