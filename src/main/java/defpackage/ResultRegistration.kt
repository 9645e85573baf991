package defpackage

import com.galnorix.vmp.common.navigation.result.ResultListenerHandler
import com.galnorix.vmp.common.navigation.result.ResultWire

/**
 * The handle ResultWire.register returns for the listener it placed under key.
 */
class ResultRegistration(
    val wire: ResultWire,
    val key: String,
) : ResultListenerHandler
