/*
 * Handles incoming Firebase Cloud Messaging messages. For any message whose data payload is
 * non-empty, it schedules a background job that runs MyJobService through Firebase JobDispatcher
 * with the Google Play driver.
 */
package co.obsalia.mbogavanlib.utils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    String from = "From: " + remoteMessage.getFrom();

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      String payload = "Message data payload: " + remoteMessage.getData();

      scheduleJob();
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      String body = "Message Notification Body: " + remoteMessage.getNotification().getBody();
    }
  }

  /**
   * Builds a new dispatcher on every call. The fixed tag identifies the job to the dispatcher, and
   * because no trigger, constraints or recurrence are set, the builder's defaults apply.
   */
  private void scheduleJob() {
    FirebaseJobDispatcher dispatcher =
        new FirebaseJobDispatcher(new GooglePlayDriver(this));
    Job.Builder builder = dispatcher.newJobBuilder();
    builder.setService(MyJobService.class);
    builder.setTag("my-job-tag");
    dispatcher.schedule(builder.build());
  }
}
