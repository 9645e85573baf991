/*
 * Supplies the app update feature's dependencies. Each property reads the shared component holder
 * again on every access, so Impl needs no fields or overrides.
 */
package com.galnorix.vmp.main.app.update.di

import android.content.Context
import com.galnorix.vmp.common.system.di.ContextComponent
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider

internal interface Dependencies {

    val fileSystemProvider: FileSystemProvider
        get() = FileSystemComponentHolder.component.fileSystemProvider

    val context: Context
        get() = ContextComponentHolder.component.context


    class Impl internal constructor() : Dependencies
}
