package defpackage

import android.util.Property

/** Base class for a [Property] whose value is a [ColorChannels]. */
abstract class PropertyBase<T : Any?> protected constructor() :
  Property<T, ColorChannels>(null, null)
