/*
 * Declares a singleton object that currently holds no members.
 */
package com.galnorix.vmp.plugin.vk.data.network

object NetworkUtils {


}
