package com.elnoro.fennetec.FirebaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.managers.PRStoreManagerKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PRFirebaseManagerTest {
    @Test
    public void theCatalogLoadsInKitOrderWithItsFreeKitsAndSaysWhenReady() {
        PRFirebaseManager firebase = PRFirebaseManagerKt.getFirebaseManager();
        firebase.loadFirebaseJsons();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firebase.getFirebaseDataReady());
        assertEquals(Collections.singletonList("Rock"), JaltaRexHolder.kit.tomPieces);
        Object rockProduct = ((Map) PRJsonManagerKt.getDrumkitsJson().get("Rock")).get("productID");
        assertTrue(PRStoreManagerKt.getStoreManager().getFreeKitsItems().contains(rockProduct));
    }
}
