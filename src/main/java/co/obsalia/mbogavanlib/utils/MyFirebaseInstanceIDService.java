package co.obsalia.mbogavanlib.utils;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
  @Override
  public void b(String token) {
    // The superclass handler runs first, then the token is passed on.
    super.b(token);

    sendRegistrationToServer(token);
  }

  private void sendRegistrationToServer(String token) {
  }
}
