/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.hadler;

public class ShareChannelUseCase {
}
