/*
 * Builds and shows one system notification from a push message. The action string picks the tap
 * target, an optional icon URL supplies the large icon, and on Android O and later a channel is
 * created before posting. The constructor fills fragmentMap with destination names mapped to
 * bottom-navigation ids, which the fragment action uses. The icon is downloaded on the calling
 * thread, so displayNotification must not run on the main thread, where Android rejects network
 * access.
 */
package ir.normeno.push_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ir.normeno.MainActivity;
import ir.normeno.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FcmNotificationUtils {

    /**
     * The builder and the channel created on O and later share this id, so they must stay equal.
     */
    private static final String CHANNEL_ID = "normeno";
    private Context mContext;
    /**
     * The id is fixed, so each new notification replaces the one already shown.
     */
    private static final int NOTIFICATION_ID = 0;
    private static final String PUSH_NOTIFICATION = "pushNotification";

    /**
     * Action strings are matched case-insensitively.
     */
    private static final String ACTION_URL = "url";
    private static final String ACTION_FRAGMENT = "fragment";
    private static final String ACTION_EXTRA = "extra";
    private static final String ACTION_CARD = "card";
    private static final String ACTION_DEEP_LINK = "deep_link";

    public FcmNotificationUtils(Context mContext) {
        this.mContext = mContext;
        // Keys are matched case-sensitively by the HashMap. A destination such as "Home" misses,
        // and the fragment action then falls through to the final else.
        fragmentMap.put("main", R.id.navigation_mycar);
        fragmentMap.put("home", R.id.navigation_mycar);
        fragmentMap.put("car_info", R.id.navigation_mycar);
        fragmentMap.put("support", R.id.navigation_track);
        fragmentMap.put("my_car", R.id.navigation_profile);
        fragmentMap.put("extra", R.id.navigation_extra);
    }

    /**
     * This initializer runs before the constructor body, so the map exists when the puts above
     * execute.
     */
    Map<String, Integer> fragmentMap = new HashMap<>();

    // create notification
    public void displayNotification(FcmNotificationModel notificationVO, Intent resultIntent) {

        String message = notificationVO.getMessage();
        String title = notificationVO.getTitle();
        String iconUrl = notificationVO.getIconUrl();
        String action = notificationVO.getAction();
        String actionDestination = notificationVO.getActionDestination();

        // A null bitmap, from a missing URL or a failed download, selects the inbox-style layout
        // below.
        Bitmap iconBitMap = null;
        if (iconUrl != null) {
            iconBitMap = getBitmapFromURL(iconUrl);
        }

        if (ACTION_URL.equalsIgnoreCase(action)) {
            // The passed intent is discarded, and tapping opens the destination in any app that
            // handles ACTION_VIEW.
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionDestination));
        } else if (ACTION_FRAGMENT.equalsIgnoreCase(action) && fragmentMap.containsKey(actionDestination)) {
            resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.putExtra("navigation", fragmentMap.get(actionDestination));
        } else if (ACTION_EXTRA.equalsIgnoreCase(action)) {
            resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.putExtra("navigation", R.id.navigation_extra);
            resultIntent.putExtra("extra", actionDestination);
        } else if (ACTION_CARD.equalsIgnoreCase(action)) {
            resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.putExtra("navigation", R.id.navigation_mycar);
            resultIntent.putExtra("card", actionDestination);
        } else if (ACTION_DEEP_LINK.equalsIgnoreCase(action)) {
            resultIntent = new Intent(mContext, MainActivity.class);
            if (actionDestination != null) {
                // For example, "car/open/42" gives object "car", method "open" and uid "42".
                // Segments after the third are ignored, and fewer than three leave MainActivity
                // opened with no extras.
                String[] s = actionDestination.split("/");
                if (s.length > 2) {
                    resultIntent.putExtra("is_deep_link_flag", true);
                    resultIntent.putExtra("object", s[0]);
                    resultIntent.putExtra("method", s[1]);
                    resultIntent.putExtra("uid", s[2]);
                }
            }
        } else {
            // Only the caller's intent gets these flags; the intents built above carry none.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // With request code 0 and FLAG_CANCEL_CURRENT, the previous pending intent is cancelled,
        // so the new extras apply.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID);

        // Without a downloaded icon, the launcher image serves as the large icon; with one, green
        // colour and lights are added.
        if (iconBitMap == null) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);
            notification = mBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title).setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setStyle(inboxStyle)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setContentText(message)
                    .build();
        } else {
            notification = mBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setColor(Color.GREEN)
                    .setLights(Color.GREEN, 1000, 1000)
                    .setLargeIcon(iconBitMap)
                    .setContentText(message)
                    .build();
        }

        NotificationManager notificationManager = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // These fields are set on the built object and override the builder's values. Defaults of
        // 0 turns off default sound, vibration and lights. The LED values blink green for one
        // second on and one second off.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        notification.defaults = 0;
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;


        // Creating a channel whose id already exists does not change its importance, lights or
        // vibration. The values below therefore take effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "SyncStar", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(mContext.getColor(R.color.colorPrimary));
            channel.enableVibration(true);
            // The pattern waits 100 ms, vibrates 200 ms, waits 300 ms, vibrates 400 ms and waits
            // 500 ms.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            assert notificationManager != null;
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    private Bitmap getBitmapFromURL(String strURL) {
        // Any IOException returns null, and decodeStream also returns null for data it cannot
        // decode. Either way, displayNotification falls back to the launcher icon.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
