/*
 * Marker type with no members, handed back by ResultWire.register as a registration handle.
 */
package com.galnorix.vmp.common.navigation.result

interface ResultListenerHandler
