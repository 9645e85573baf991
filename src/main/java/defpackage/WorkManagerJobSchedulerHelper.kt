/*
 * On API 34 and above, returns a JobScheduler limited to the WorkManager system job namespace.
 */
package defpackage

import android.app.job.JobScheduler
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal object WorkManagerJobSchedulerHelper {
    fun withNamespace(jobScheduler: JobScheduler): JobScheduler {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler")
    }
}
