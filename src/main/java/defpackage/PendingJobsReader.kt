/*
 * Helper, marked as requiring API 21, returning the scheduler's pending-job list unchanged.
 */
package defpackage

import android.app.job.JobInfo
import android.app.job.JobScheduler
import androidx.annotation.RequiresApi

@RequiresApi(21)
internal object PendingJobsReader {

    fun readPendingJobs(jobScheduler: JobScheduler): List<JobInfo> {
        return jobScheduler.allPendingJobs
    }
}
