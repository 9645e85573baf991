/*
 * Marks item models as ListItem subtypes without adding any members.
 */
package defpackage

interface ItemModel : ListItem
