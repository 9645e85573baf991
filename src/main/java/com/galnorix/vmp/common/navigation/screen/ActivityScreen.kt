/*
 * Screen opened through an Intent built from a Context; create turns a Creator into that builder.
 */
package com.galnorix.vmp.common.navigation.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle

fun interface ActivityScreen : Screen {

    fun createIntent(context: Context): Intent

    companion object {
        /**
         * The options default to null and are kept as a field of the returned object, not put into
         * the Intent.
         */
        fun create(
            startActivityOptions: Bundle? = null,
            intentCreator: Creator<Context, Intent>,
        ): ActivityScreen {
            return object : ActivityScreen {
                val startActivityOptions: Bundle? = startActivityOptions

                override fun createIntent(context: Context): Intent = intentCreator.create(context)
            }
        }
    }
}
