/*
 * Returns an SLF4J logger for the given name through LoggerFactory.
 */
package defpackage

import defpackage.Logger
import org.slf4j.LoggerFactory

fun logger(name: String): Logger = LoggerFactory.getLogger(name)
