/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver: runs a job by starting its JobService
 * with the job's tag, where Play services would have run it later.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public int schedule(Job job) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE).setClass(context, job.service).putExtra(JobService.EXTRA_TAG, job.tag);
        context.startService(intent);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
