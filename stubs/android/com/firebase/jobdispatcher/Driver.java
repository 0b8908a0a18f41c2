/* Stand-in for Firebase JobDispatcher's Driver; see FirebaseJobDispatcher. */
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);
}
