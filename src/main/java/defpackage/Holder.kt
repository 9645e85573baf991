/*
 * Combines HolderContract, HolderBehavior and HolderFeature into one type with no added members.
 */
package defpackage

interface Holder : HolderContract, HolderBehavior, HolderFeature
