/*
 * Central place for user-facing feedback: a connectivity check dialog, system notifications,
 * toasts, vibration and custom in-app dialogs. One lazily created instance is used. Each method
 * takes its Context from HelperContext.getCurContext, so that Context must be set first, and for
 * dialogs it must be able to show windows. The two enums choose the notification's tap target and
 * icon branch in show.
 */
package ir.normeno.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;

public class NotificationMgr {
    static NotificationMgr instance;

    private NotificationMgr() {
    }

    public static NotificationMgr getInstance() {
        if (instance == null) {
            instance = new NotificationMgr();
        }
        return instance;
    }

    /**
     * Returns the connectivity result at once. When offline, afterFailed runs only later, when the
     * user taps the positive button, and nothing runs if the dialog is closed another way. When
     * online, afterSuccess runs synchronously before true is returned. The listener must be
     * non-null; CHD_Listener.empty suits callers that need no callback.
     */
    public boolean checkInternet(final CHD_Listener<Void> listener) {
        if (!HelperConnection.isConnectedToInternet()) {
            new AlertDialog.Builder(HelperContext.getCurContext())
                    .setTitle("Internet")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            listener.afterFailed(null);
                        }
                    }).show();
            return false;
        } else {
            listener.afterSuccess(null);
            return true;
        }
    }

    /**
     * Posts a system notification. The title becomes the content title. The body serves as the
     * ticker, the content text and the expanded big text, and it also determines the notification
     * id.
     */
    public void show(String title, String body, ActivityPage activity, Icon icon, long offset) {
        Context appContext = HelperContext.getCurContext();

        int icon_int = R.drawable.ic_launcher_background;
        Intent intent = new Intent(appContext, MainActivity.class);


        // NOT, GIFT and any other value all take the same branch, so icon never changes the
        // result.
        switch (icon) {
            case NOT:
            default:

                // Only PULL changes the tap target, to the store rating intent; every other page
                // keeps the MainActivity intent.
                switch (activity) {
                    case PAYMENT:
                        break;
                    case PULL:
                        intent = HelperMarket.getStarPageIntent();
                        break;
                    case COMMENT:
                        break;
                    case MAIN:
                    default:
                        break;
                }


                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
                // Request code and flags are both 0, so a matching existing PendingIntent is
                // reused rather than replaced.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0);
                Notification notification = builder.setContentIntent(pendingIntent).setSmallIcon(icon_int).setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),
                        R.drawable.ic_launcher_background)).setTicker(body).setAutoCancel(true).setContentTitle(title).
                        setContentText(body).setStyle(new NotificationCompat.BigTextStyle().bigText(body)).
                        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).
                        build();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is body.hashCode() + 1114, computed with wrapping int arithmetic. Posting
                // the same body again replaces the earlier notification, while different bodies
                // normally add new ones. A null body throws NullPointerException here.
                notificationManager.notify(body.hashCode() + 1114, notification);
        }
    }

    /**
     * Both toast overloads show a long-duration toast on the current Context; strId must be a
     * valid string resource.
     */
    public void toast(int strId) {
        Toast toast = Toast.makeText(HelperContext.getCurContext(), strId, Toast.LENGTH_LONG);
        toast.show();
    }

    public void toast(String text) {
        Toast toast = Toast.makeText(HelperContext.getCurContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    public void log(String message) {
    }

    public void vibrate() {
        // Vibrates for 60 ms. This needs the vibrator system service and the app's vibrate
        // permission.
        Vibrator x = (Vibrator) HelperContext.getCurContext().getSystemService(Context.VIBRATOR_SERVICE);
        x.vibrate(60);
    }

    /**
     * Shows the notification dialog layout with description as its text. The type is matched
     * case-insensitively against SUCCESS, INFO, WARNING and ERROR to choose the image; any other
     * value leaves the layout's own image.
     */
    public void dialog(String type, String description) {
        Dialog dialog = new Dialog(HelperContext.getCurContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notification);
        final DialogHeader dialogHeader = dialog.findViewById(R.id.dialog_notification_header);
        // Full width, content height and a transparent window background, so only the layout's own
        // shape shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dig_not = dialog.findViewById(R.id.img_dialog_notification);
        TextView txt_dig_not = dialog.findViewById(R.id.txt_dialog_notification);
        RippleButton btn_dig_not = dialog.findViewById(R.id.btn_dialog_notification);
        txt_dig_not.setText(description);
        if ("SUCCESS".equalsIgnoreCase(type)) {
            img_dig_not.setImageDrawable(HelperContext.getCurContext().getDrawable(R.drawable.success1));
        } else if ("INFO".equalsIgnoreCase(type)) {
            img_dig_not.setImageDrawable(HelperContext.getCurContext().getDrawable(R.drawable.info1));
        } else if ("WARNING".equalsIgnoreCase(type)) {
            img_dig_not.setImageDrawable(HelperContext.getCurContext().getDrawable(R.drawable.warning1));
        } else if ("ERROR".equalsIgnoreCase(type)) {
            img_dig_not.setImageDrawable(HelperContext.getCurContext().getDrawable(R.drawable.error1));
        }
        dialog.show();
        // Listeners are attached after show. Both the button and the header's back action only
        // dismiss the dialog.
        btn_dig_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Same window setup as dialog but with the "soon" layout. It reuses the notification header
     * id, and only the header's back action dismisses it.
     */
    public void dialogSoon() {
        Dialog dialog = new Dialog(HelperContext.getCurContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_soon);
        final DialogHeader dialogHeader = dialog.findViewById(R.id.dialog_notification_header);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Tap-target selector for show; only PULL is handled differently.
     */
    public enum ActivityPage {
        MAIN, PAYMENT, PULL, COMMENT
    }

    /**
     * Icon selector for show; both values produce the same notification.
     */
    public enum Icon {
        NOT, GIFT
    }

}
