/*
 * Nests three objects, Method, Value and Param, none of which declares any member.
 */
package com.galnorix.vmp.plugin.vk.data.api.common.utils

object ApiUtils {
    object Method {

    }

    object Value {

    }

    object Param {

    }
}
