// Stands in for Google Play services' com.google.android.gms.fitness.data.DataSet (not served by
// Maven Central): the readings of one data type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType type;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataType type) {
        this.type = type;
    }

    public static DataSet create(DataType type) {
        return new DataSet(type);
    }

    /** A new point of this set's type, not yet added to it. */
    public DataPoint createDataPoint() {
        return new DataPoint(type);
    }

    public void add(DataPoint point) {
        if (point.getDataType() != type) {
            throw new IllegalArgumentException("A " + point.getDataType() + " point in a set of " + type);
        }
        points.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(points);
    }

    @Override public String toString() {
        return "DataSet{" + type + ", " + points + "}";
    }
}
