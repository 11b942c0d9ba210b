/*
 * Holds the app-wide kit and drum-piece state as static fields that JaltaRexStore reads and
 * replaces. The static initializer runs once, builds the shared store and gives every map an empty
 * LinkedHashMap, so entries keep insertion order.
 */
package app.firebase;

import collections.AppState;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JaltaRexState {
    public static final JaltaRexStore store;
    public static Map kitCache;
    public static Map userDrumsets;
    public static Map userDrumpieces;
    public static List userJaltarexNames;
    public static Map drumkitsByGroup;
    public static Map pendingKits;
    public static Map pendingPieces;
    public static Map kitStates;
    public static Map pieceStates;
    public static Map kitSettings;


    static {
        // The gson field is set before the store is published, so the save methods can parse and
        // write prefs JSON with no further setup.
        JaltaRexStore jaltaRexStore = new JaltaRexStore();
        jaltaRexStore.gson = new Gson();
        store = jaltaRexStore;
        kitCache = (Map) (new LinkedHashMap());
        userDrumsets = (Map) (new LinkedHashMap());
        userDrumpieces = (Map) (new LinkedHashMap());
        // This starts as AppState.EMPTY and is replaced by a fresh list of names on each
        // saveUserDrumset call.
        userJaltarexNames = (List) AppState.EMPTY;
        new LinkedHashMap();

        drumkitsByGroup = (Map) (new LinkedHashMap());
        pendingKits = (Map) (new LinkedHashMap());
        pendingPieces = (Map) (new LinkedHashMap());
        kitStates = (Map) (new LinkedHashMap());
        pieceStates = (Map) (new LinkedHashMap());
        kitSettings = (Map) (new LinkedHashMap());
    }
}
