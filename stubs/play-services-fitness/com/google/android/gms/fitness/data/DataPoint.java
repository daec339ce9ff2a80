// Stands in for Google Play services' com.google.android.gms.fitness.data.DataPoint (not served
// by Maven Central): one reading, a value per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint() {
    }

    /** A field the point has no reading for reads as 0. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        return value == null ? new Value(0f) : value;
    }

    @Override public String toString() {
        return "DataPoint" + values;
    }
}
