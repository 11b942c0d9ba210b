/*
 * Receives Firebase Cloud Messaging messages and only logs them under the "pwd DK" tag: the
 * sender, then the data payload when it has entries, then the notification body when a
 * notification part is present. Nothing is stored or shown to the user.
 */
package com.elnoro.fennetec.FirebaseManager;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PRFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("pwd DK", "pwd From: " + remoteMessage.getFrom());
        Map data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
        if (!data.isEmpty()) {
            Log.d("pwd DK", "pwd Message data payload: " + remoteMessage.getData());
        }
        // getNotification returns null for data-only messages, so the body is logged only when a
        // notification part came with the message.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Log.d("pwd DK", "pwd Message Notification Body: " + notification.getBody());
        }
    }
}
