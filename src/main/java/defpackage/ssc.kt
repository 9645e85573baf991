/*
 * Eight top-level functions, each passing name straight to psc.abligurition. @file:JvmName makes
 * Java callers see them as static methods of class ssc.
 */
@file:JvmName("ssc")

package defpackage

/**
 * All bodies are identical, so each call returns what a direct psc.abligurition(name) call would.
 */
fun abligurition(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun acersecomic(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun adullamite(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun aelurophile(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun agelast(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun aglett(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun aibat(name: String): psc.abligurition<Any> = psc.abligurition(name)

fun albertype(name: String): psc.abligurition<Any> = psc.abligurition(name)
