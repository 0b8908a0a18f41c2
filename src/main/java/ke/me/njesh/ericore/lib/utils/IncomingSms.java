/*
 * Forwards the sender and text of each received SMS to one static listener, dropping messages when
 * none is set.
 */
package ke.me.njesh.ericore.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS (registered in the manifest) and hands each message to the listener
 * last set, such as the phone verification screen waiting for its code.
 */
public class IncomingSms extends BroadcastReceiver {
    /**
     * Static because Android creates a new receiver for each manifest broadcast, so a listener set
     * on any instance is the one every later broadcast sees.
     */
    private static SmsListener listener;

    public void setListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A long message arrives as several parts, and each part is passed to the listener
        // separately.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            listener.onSmsReceived(message.getDisplayOriginatingAddress(), message.getDisplayMessageBody());
        }
    }

    public interface SmsListener {
        void onSmsReceived(String number, String message);
    }
}
