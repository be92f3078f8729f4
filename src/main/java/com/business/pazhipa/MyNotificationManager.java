/*
 * Builds and posts the app's notifications in a small form and a big-picture form. Each form
 * always uses one fixed notification id and the same number as its PendingIntent request code. A
 * new big notification therefore replaces the previous big one, and a new small one replaces the
 * previous small one. The big form downloads its image synchronously through getBitmapFromURL on
 * the calling thread before it posts.
 */
package com.business.pazhipa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyNotificationManager {

    /**
     * Fixed ids: at most one big and one small notification from this class are visible at a time.
     */
    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;

    private Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    //the method will show a big notification with an image
    //parameters are title for message title, message for message text, url of the big image and an intent that will open
    //when you will tap on the notification
    public void showBigNotification(String title, String message, String ImageURL, String url, Intent intent) {
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this Intent's extras,
        // so tapping always opens the latest target.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx,
                ID_BIG_NOTIFICATION,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);


        // Html.fromHtml strips markup for the summary line, while setContentText below still
        // receives the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        // Blocks until the download finishes; if it fails, the bitmap is null and the notification
        // is posted without a picture.
        bigPictureStyle.bigPicture(getBitmapFromURL(ImageURL));
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification;
        // setWhen(0) gives a fixed timestamp instead of the posting time.
        notification = mBuilder.setSmallIcon(R.drawable.wepunelogo).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setContentInfo(url)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.drawable.wepunelogo)
                .setSound(alarmSound)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.wepunelogo))
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the same id updates the notification already shown with that id.
        notificationManager.notify(ID_BIG_NOTIFICATION, notification);
    }

    //the method will show a small notification
    //parameters are title for message title, message for message text and an intent that will open
    //when you will tap on the notification
    public void showSmallNotification(String title, String message, String url, Intent intent) {

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx,
                ID_SMALL_NOTIFICATION,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification;
        notification = mBuilder.setSmallIcon(R.drawable.wepunelogo).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setContentInfo(url)
                .setSmallIcon(R.drawable.wepunelogo)
                .setSound(alarmSound)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.wepunelogo))

                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID_SMALL_NOTIFICATION, notification);
    }

    /**
     * The method will return Bitmap from an image URL
     */
    private Bitmap getBitmapFromURL(String strURL) {



        // Returns null on any IOException, including a malformed URL (an empty string fails this
        // way), and also when decodeStream cannot decode the response body.
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                // The stream is closed even if decoding throws, and the outer finally then
                // disconnects the connection.
                input.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
