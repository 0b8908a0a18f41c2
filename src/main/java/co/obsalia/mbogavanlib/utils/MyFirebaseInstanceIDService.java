/*
 * Receives each refreshed Firebase messaging token, runs the base-class handling first, then hands
 * the token to sendRegistrationToServer.
 */
package co.obsalia.mbogavanlib.utils;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);

    sendRegistrationToServer(token);
  }

  private void sendRegistrationToServer(String token) {
  }
}
