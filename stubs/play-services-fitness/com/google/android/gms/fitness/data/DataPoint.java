// Stands in for Google Play services' com.google.android.gms.fitness.data.DataPoint (not served
// by Maven Central): one reading over a time interval, a value per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType type;
    private final Map<Field, Value> values = new HashMap<>();
    private long startMillis, endMillis;

    DataPoint(DataType type) {
        this.type = type;
    }

    public DataType getDataType() {
        return type;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The point's value of a field, to read or set; a field with no reading reads as 0. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value(0f);
            values.put(field, value);
        }
        return value;
    }

    @Override public String toString() {
        return "DataPoint" + values + "[" + startMillis + ".." + endMillis + "]";
    }
}
