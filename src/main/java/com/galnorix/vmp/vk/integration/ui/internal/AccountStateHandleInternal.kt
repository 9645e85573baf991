/*
 * Empty interface implemented by the class that collects VK session states.
 */
package com.galnorix.vmp.vk.integration.ui.internal

interface AccountStateHandleInternal
