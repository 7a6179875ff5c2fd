package ir.normeno.push_notification;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.normeno.MainActivity;

import java.util.Map;

/**
 * Shows each push message as the app notification; its data map carries title, message,
 * icon_url, action and action_destination. Push messages arrive off the main thread, where the
 * icon may be downloaded.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Keys are read by name: a key the message lacks gives null in the model, and any other
        // key in the map is ignored.
        FcmNotificationModel model = new FcmNotificationModel(data.get("title"), data.get("message"),
                data.get("icon_url"), data.get("action"), data.get("action_destination"));
        new FcmNotificationUtils(this).displayNotification(model, new Intent(this, MainActivity.class));
    }
}
