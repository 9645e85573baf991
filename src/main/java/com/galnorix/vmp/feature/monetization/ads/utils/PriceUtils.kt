/*
 * Declares an empty singleton object that has no members yet.
 */
package com.galnorix.vmp.feature.monetization.ads.utils

object PriceUtils
