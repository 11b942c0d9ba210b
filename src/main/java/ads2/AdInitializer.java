/*
 * Runs when ad SDK initialization completes. It logs the name of every adapter in the status map,
 * then builds request settings that carry a fixed list of test device IDs and the default
 * personalization state. Those settings replace the SDK core's current ones under the core's lock.
 */
package ads2;

import android.util.Log;

import adclient.AdSdkCore;
import adinit.InitStatus;
import adsdk.PersonalizationState;
import adsdk.RequestSettings;
import ui.ImageUtils;
import util.ArrayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdInitializer {
    public static void initialize(InitStatus initializationStatus) {
        Log.d("pwd DK", "pwd ad MobileAds initialized");
        Map adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Iterator it = adapterStatusMap.keySet().iterator();
        while (it.hasNext()) {
            ImageUtils.logConcat("pwd ad adapter ", (String) it.next(), "pwd DK");
        }
        List testDeviceIds = ArrayUtils.listOf(new String[]{"55F0FD32D3655A7BD4BB58BC749A3CE3", "D550BC2BAC435B9075A0699030D9E791", "2FE9D7F13E8329E35C6C20C406CCBD9B", "F525B7072F939FF1776D36EB8C8F75DC", "5F9463D681EF156C96A62C4E82B2719D", "B3EEABB8EE11C2BE770B684D95219ECB", "6C420D07D589477C6E1AC262BE506BAA"});
        ArrayList deviceIdList = new ArrayList<>();
        PersonalizationState personalizationState = PersonalizationState.DEFAULT;
        deviceIdList.clear();
        deviceIdList.addAll(testDeviceIds);
        RequestSettings requestSettings = new RequestSettings(-1, -1, null, deviceIdList, personalizationState);
        AdSdkCore sdkCore = AdSdkCore.getInstance();
        synchronized (sdkCore.lock) {
            RequestSettings previousSettings = (RequestSettings) sdkCore.requestSettings;
            sdkCore.requestSettings = requestSettings;
            // The new settings are pushed to the service at once only when one is attached and the
            // replaced settings had either tag set; otherwise they are only stored.
            if (sdkCore.service != null && (previousSettings.childTag != -1 || previousSettings.consentTag != -1)) {
                sdkCore.applySettings(requestSettings);
            }
        }
    }
}
