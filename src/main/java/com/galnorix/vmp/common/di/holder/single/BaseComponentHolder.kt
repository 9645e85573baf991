package com.galnorix.vmp.common.di.holder.single

import com.galnorix.vmp.common.di.component.DIComponent

/**
 * Базовый маркер для Holder-классов DI-компонентов.
 *
 * Holder отвечает за ленивое создание и хранение компонента.
 */
interface BaseComponentHolder<Component: DIComponent>
