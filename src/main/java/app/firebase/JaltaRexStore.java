/*
 * Builds the ordered list of kit names for an edit group from JaltaRexState.drumkitsByGroup, reads
 * text files from the app's assets, and saves user-defined kits and pieces as JSON in preferences.
 * Each save method first reloads the saved map from prefs when one exists, which replaces the
 * shared JaltaRexState map. It then adds the new entry and writes the whole map back.
 * saveUserDrumset also makes the saved kit the current style on JaltaRexHolder.kit and sends
 * broadcast intents.
 */
package app.firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.AppContextProvider;
import app.drum.cymbal.DrumSettings;
import app.fennetec.audio.JaltaRexHolder;
import app.ui.PreferencesStore;

import collections.CollectionUtils;
import collections.IterableUtils;
import collections.MapPairs;
import collections.MapUtils;

import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;

import hashing.CapacityUtils;

import runtime.RuntimeUtils;

import sorting.CaseComparator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import text.regex.TextCharsets;

public final class JaltaRexStore {
    /**
     * Set by JaltaRexState's static initializer; both save methods dereference it, so a store made
     * any other way needs it set before saving.
     */
    public Gson gson;

    /**
     * Keeps only entries whose value is a map with a String "editGroup" equal to editGroup, then
     * splits them by whether "isSplitteroo" holds a Boolean. Each part is sorted with
     * CaseComparator and reduced to its keys. Example: A {editGroup:"x"}, B {editGroup:"x",
     * isSplitteroo:false}, C {editGroup:"y"} gives ["A", "B"] for "x".
     */
    public static ArrayList jaltarexNamesForEditGroup(String editGroup) {
        Map drumkitsByGroup = JaltaRexState.drumkitsByGroup;
        Map groupKits = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) drumkitsByGroup.entrySet()) {
            Object value = entry.getValue();
            Map map = RuntimeUtils.isMutableMap(value)
                    ? (Map) value
                    : null;
            Object obj = map != null
                    ? map.get("editGroup")
                    : null;
            String str = obj instanceof String
                    ? (String) obj
                    : null;
            // A null editGroup matches nothing, which gives an empty list.
            if (str != null && str.equals(editGroup)) {
                groupKits.put(entry.getKey(), entry.getValue());
            }
        }
        Map hashMap = MapUtils.toMutableMap(groupKits);
        LinkedHashMap nonSplitterooDrumKits = new LinkedHashMap();

        Iterator<Map.Entry> iterator = hashMap.entrySet().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            } else {
                Map.Entry entry = iterator.next();
                Object value = entry.getValue();
                Map map = RuntimeUtils.isMutableMap(value)
                        ? (Map) value
                        : null;
                Object obj = map != null
                        ? map.get("isSplitteroo")
                        : null;
                Boolean bool = obj instanceof Boolean
                        ? (Boolean) obj
                        : null;
                // Only a missing or non-Boolean flag counts as a plain kit; a stored false still
                // puts the kit in the splitteroo part.
                if (bool == null) {
                    nonSplitterooDrumKits.put(entry.getKey(), entry.getValue());
                }
            }
        }

        Map hashMap2 = MapUtils.toMutableMap(nonSplitterooDrumKits);
        Set result = MapUtils.toMap(
                (Iterable) CollectionUtils.sortedWith(new CaseComparator(8), (Iterable) MapPairs.toPairList(hashMap2))).keySet();
        LinkedHashMap splitterooDrumKits = new LinkedHashMap();

        Iterator<Map.Entry> iterator1 = hashMap.entrySet().iterator();
        while (true) {
            boolean hasNext2 = iterator1.hasNext();
            if (!hasNext2) {
                break;
            } else {
                Map.Entry entry = iterator1.next();
                Object value = entry.getValue();
                Map map = RuntimeUtils.isMutableMap(value)
                        ? (Map) value
                        : null;
                Object obj = map != null
                        ? map.get("isSplitteroo")
                        : null;
                Boolean bool = obj instanceof Boolean
                        ? (Boolean) obj
                        : null;
                if (bool != null) {
                    splitterooDrumKits.put(entry.getKey(), entry.getValue());
                }
            }
        }

        Map hashMap4 = MapUtils.toMutableMap(splitterooDrumKits);
        Iterable splitterooNames = (Iterable) MapUtils.toMap(
                (Iterable) CollectionUtils.sortedWith(new CaseComparator(9), (Iterable) MapPairs.toPairList(hashMap4))).keySet();

        // Plain kits come first, followed by the splitteroo kits not already listed
        Integer otherSize = splitterooNames instanceof Collection
                ? ((Collection) splitterooNames).size()
                : null;
        // This only sizes the set. With 3 plain and 2 splitteroo names it is 5; if the names are
        // not a Collection, it falls back to twice the plain count.
        int capacity = otherSize != null
                ? result.size() + otherSize
                : result.size() * 2;
        // A LinkedHashSet keeps the plain names ahead of the splitteroo names in the returned
        // list.
        AbstractCollection result2 = new LinkedHashSet(CapacityUtils.mapCapacity(capacity));
        result2.addAll(result);
        IterableUtils.addAll(splitterooNames, result2);
        return CollectionUtils.toArrayList(result2);
    }


    /**
     * Reads a whole asset file as one string in TextCharsets.DEFAULT through the app context from
     * AppContextProvider. An IOException from opening the asset reaches the caller.
     */
    public static String readAsset(String fileName) throws IOException {
        Context appContext = MyApp.appContext;
        InputStream inputStream = AppContextProvider.getAppContext().getAssets().open(fileName);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, TextCharsets.DEFAULT);
        // An InputStreamReader is not a BufferedReader, so this always wraps it in an 8192-char
        // buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader
                ? (BufferedReader) (Object) inputStreamReader
                : new BufferedReader(inputStreamReader, 8192);

        String text;
        try {
            text = RuntimeUtils.readText(bufferedReader);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // On a read failure the reader is closed with the original exception passed along,
                // and that exception then propagates.
                RuntimeUtils.closeFinally(bufferedReader, e);
            }
        }

        // On success the reader is closed with no pending exception.
        RuntimeUtils.closeFinally(bufferedReader, null);
        return text;
    }


    /**
     * Saves a kit as user-defined under jaltarexName, replacing one of the same name. It persists
     * all user kits and makes this kit the current style. setDefaults writes the style's switch,
     * reverb and preset prefs; notifyStyle enables the skin and sends the style intent.
     */
    public final void saveUserDrumset(String jaltarexName, Map kitJson, boolean notifyStyle, boolean setDefaults) {
        Log.d("pwd DK", "pwd new drumset:  " + jaltarexName);
        // Copy original map and mark as user-defined
        Map updatedKit = MapUtils.toMutableMap(kitJson);
        updatedKit.put("isUserDefined", true);

        // Get existing userDrumsets from preferences
        String rawUserSets = PreferencesStore.getString("userDrumsets");
        Gson gson = this.gson;
        // When prefs hold a saved map, it replaces JaltaRexState.userDrumsets outright, so
        // in-memory entries not in prefs are dropped. Example: prefs hold {"A"}, saving "B" gives
        // {"A","B"}, and "B" overwrites any earlier "B".
        if (rawUserSets != null) {
            Type type = (new MapTypeTokenEight()).type;
            Object parsed = gson.fromJson(rawUserSets, type);
            JaltaRexState.userDrumsets = (Map) parsed;
            ((Map) parsed).put(jaltarexName, updatedKit);
        } else {
            JaltaRexState.userDrumsets.put(jaltarexName, updatedKit);
        }


        // The whole map is written back, so after a save the prefs mirror
        // JaltaRexState.userDrumsets.
        String json = gson.toJson((Map) JaltaRexState.userDrumsets);
        PreferencesStore.putString(json, "userDrumsets");
        // The names list is rebuilt from the key order, so it follows the stored map.
        JaltaRexState.userJaltarexNames = CollectionUtils.toList((Iterable) JaltaRexState.userDrumsets.keySet());
        // JaltaRexHolder.kit must be non-null here, because its style is set and saved as
        // "userJaltarexStyle".
        PRJaltaRex kit = JaltaRexHolder.kit;
        kit.jaltarexStyle = jaltarexName;
        PreferencesStore.putString(kit.jaltarexStyle, "userJaltarexStyle");

        if (setDefaults) {
            // Keys are the style name plus a suffix, so a kit "Rock" writes
            // "RockisTopLevelSwitchOn", "RockisReverbOn" and "RockreverbPreset".
            PreferencesStore.putBoolean(kit.jaltarexStyle + "isTopLevelSwitchOn", true);
            PreferencesStore.putBoolean(kit.jaltarexStyle + "isReverbOn", true);
            Integer reverbPreset = 2;
            PreferencesStore.putInt(kit.jaltarexStyle + "reverbPreset", reverbPreset);
        }

        if (notifyStyle) {
            DrumSettings.skinEnabled = true;
            Context appContext = MyApp.appContext;
            Intent intent = new Intent("shouldUpdateJaltarexStyle");
            j1.b_2.a(AppContextProvider.getAppContext()).c(intent);
        }

        Context appContext = MyApp.appContext;
        // This intent is sent on every save, whatever the two flags.
        Intent productsIntent = new Intent("didUpdateProducts");
        j1.b_2.a(AppContextProvider.getAppContext()).c(productsIntent);
    }


    /**
     * Saves a copy of pieceJson marked isUserDefined under drumpieceName, replacing a piece with
     * the same name. It writes the whole JaltaRexState.userDrumpieces map back under
     * "userDrumpieces".
     */
    public final void saveUserDrumpiece(String drumpieceName, LinkedHashMap pieceJson) {
        Log.d("pwd DK", "pwd new drumpiece:  " + drumpieceName);
        Map updatedPiece = MapUtils.toMutableMap(pieceJson);
        updatedPiece.put("isUserDefined", true);

        String epics = PreferencesStore.getString("userDrumpieces");
        String rawJson;
        Object parsed;
        if (epics != null) {
            // The map parsed from prefs replaces the shared in-memory map, the same way
            // saveUserDrumset handles kits.
            parsed = gson.fromJson(epics, new MapTypeTokenNine().type);
            JaltaRexState.userDrumpieces = (Map) parsed;
            Map map = JaltaRexState.userDrumpieces;
            map.put(drumpieceName, updatedPiece);
        } else {
            parsed = updatedPiece;

            // With no saved prefs, the piece is added only if RuntimeUtils.isMutableMap accepts
            // the copy; otherwise nothing is added, but the map is still written below.
            if (!RuntimeUtils.isMutableMap(updatedPiece)) {
                parsed = null;
            }

            if (parsed != null) {
                JaltaRexState.userDrumpieces.put(drumpieceName, parsed);
            }
        }

        rawJson = gson.toJson((Map) JaltaRexState.userDrumpieces);
        PreferencesStore.putString(rawJson, "userDrumpieces");
    }

}
