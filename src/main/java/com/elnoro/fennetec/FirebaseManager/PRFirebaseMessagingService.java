package com.elnoro.fennetec.FirebaseManager;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import e7.q3_2;

import java.util.Map;

import notifications.NotificationBundle;

import collections.CompactMap;

import shared.SkinSettings;

public final class PRFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(SkinSettings remoteMessage) {
        Bundle bundle = remoteMessage.bundle;
        Log.d("pwd DK", "pwd From: " + bundle.getString("from"));
        Map data = remoteMessage.getData();
        q3_2.g(data, "remoteMessage.data");
        // The data payload is logged only when the map has entries. An empty map is skipped.
        if (!((CompactMap) data).isEmpty()) {
            Log.d("pwd DK", "pwd Message data payload: " + remoteMessage.getData());
        }
        // The notification is built from the raw bundle only when none is cached yet. Later reads
        // reuse the stored value instead of rebuilding it.
        if (remoteMessage.notification == null && NotificationBundle.isNotification(bundle)) {
            remoteMessage.notification = new m0_2(new NotificationBundle(bundle));
        }
        m0_2 notification = remoteMessage.notification;
        if (notification != null) {
            Log.d("pwd DK", "pwd Message Notification Body: " + notification.b);
        }
    }
}
