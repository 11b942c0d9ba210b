// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): a copy of
// the value at one location, as Firebase gives it (Map, List, Long, Double, Boolean, String or
// null).
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
