/*
 * Exposes the device's SDK level, model and release, read from Build once at construction.
 */
package defpackage

import android.os.Build

class DeviceInfo : DeviceInfoSource {
    private val sdkInt = Build.VERSION.SDK_INT
    private val model = Build.MODEL
    private val release = Build.VERSION.RELEASE

    public override fun getSdkInt(): Int = this.sdkInt

    public override fun getModel(): String = this.model

    public override fun getRelease(): String = this.release
}
