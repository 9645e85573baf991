package com.galnorix.vmp.common.di.component

/**
 * Маркерный интерфейс для DI-компонентов приложения.
 */
interface DIComponent
