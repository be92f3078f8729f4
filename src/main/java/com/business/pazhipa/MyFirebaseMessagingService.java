/*
 * Receives Firebase Cloud Messaging events for the app. onNewToken stores each new device token
 * through SharedPrefManager. onMessageReceived reads only data payloads: it turns the data map
 * into its string form, parses that as JSON and passes it to sendPushNotification. That method
 * reads title, message and image_file from a nested "data" object. The exact title picks the
 * activity the notification opens. The image value picks a small or a big notification through
 * MyNotificationManager. Any parse or display failure is only logged, and no notification is
 * shown.
 */
package com.business.pazhipa;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    Context con;

    @Override
    public void onNewToken(String token) {
        // The token is saved on every refresh, so the stored value is always the latest one the
        // platform issued.
        SharedPrefManager.getInstance(this).saveDeviceToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map, for example pure notification messages, are ignored
        // here.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            String msg = remoteMessage.getData().toString();
            System.out.println("msg==" + msg);
            System.out.println("## remoteMessage.getData().toString():" + remoteMessage.getData().toString());
            try {
                // The data map's string form is parsed as JSON; the result must contain a "data"
                // object, or sendPushNotification logs a JSONException and shows nothing.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                sendPushNotification(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void sendPushNotification(JSONObject json) {
        //optionally we can display the json into log
        Log.e(TAG, "Notification JSON " + json.toString());
        try {
            //getting the json data
            JSONObject data = json.getJSONObject("data");
            //parsing json data
            String title = data.getString("title");
            System.out.println("title" + title);

            String message = data.getString("message");
            System.out.println("message" + message);
            String imageUrl = data.getString("image_file");
            // The value is discarded, but getString still throws when "link" is missing, so such a
            // payload produces no notification.
            data.getString("link");


            //creating the notification manager; the target screen depends on the title
            MyNotificationManager mNotificationManager = new MyNotificationManager(getApplicationContext());
            // Titles are matched exactly and case-sensitively; for example, "blog" fails every
            // branch and falls to the final else, opening Notifications with the heading "New
            // blog".
            if (title.equals("Blog")) {
                Intent intent = new Intent(getApplicationContext(), Blogs.class);
                // The literal text "null" in image_file means no picture; any other value is
                // treated as an image URL and downloaded by showBigNotification.
                if (imageUrl.equals("null")) {
                    // The empty url argument ends up as the notification's content info.
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("FreeTips")) {
                Intent intent = new Intent(getApplicationContext(), FreeTips.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Responce To Classifieds")) {
                Intent intent = new Intent(getApplicationContext(), MyClassifiedClist.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Franchise")) {
                Intent intent = new Intent(getApplicationContext(), BusinessBrand.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("LearnPunekar")) {
                Intent intent = new Intent(getApplicationContext(), ChannelVideoActivity.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Classified")) {
                Intent intent = new Intent(getApplicationContext(), Classified.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Special Offer - Services")) {
                Intent intent = new Intent(getApplicationContext(), SpecialOffers.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Special Offer - Education")) {
                Intent intent = new Intent(getApplicationContext(), SpecialoffersEducation.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Special Offer - Store")) {
                Intent intent = new Intent(getApplicationContext(), SpecialOfferStore.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Special Offer - Realestate")) {
                Intent intent = new Intent(getApplicationContext(), Property_Offer.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Order")) {
                Intent intent = new Intent(getApplicationContext(), Seller_Order_List.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Complaint_Replay")) {
                Intent intent = new Intent(getApplicationContext(), Complaints.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Property Interest")) {
                // Both "Property Interest" and "Update Property Status" open View_Property.
                Intent intent = new Intent(getApplicationContext(), View_Property.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("News")) {
                Intent intent = new Intent(getApplicationContext(), News.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Article")) {
                Intent intent = new Intent(getApplicationContext(), Articles.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            } else if (title.equals("Update Property Status")) {
                // Unlike every other branch, this one shows the title without the "New " prefix.
                Intent intent = new Intent(getApplicationContext(), View_Property.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification(title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification(title, message, imageUrl, "", intent);

                }
            } else {
                // Fallback for any title not listed above: the notification opens the
                // Notifications screen.
                Intent intent = new Intent(getApplicationContext(), Notifications.class);
                if (imageUrl.equals("null")) {
                    mNotificationManager.showSmallNotification("New " + title, message, "", intent);
                } else {
                    mNotificationManager.showBigNotification("New " + title, message, imageUrl, "", intent);

                }
            }


        } catch (JSONException e) {
            // Covers missing or mistyped keys; the general catch below logs anything else thrown
            // while building or posting the notification.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }


    }
}
