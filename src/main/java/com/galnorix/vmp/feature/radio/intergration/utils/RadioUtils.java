/*
 * Declares an empty public class with no fields or methods.
 */
package com.galnorix.vmp.feature.radio.intergration.utils;

public class RadioUtils {
}
