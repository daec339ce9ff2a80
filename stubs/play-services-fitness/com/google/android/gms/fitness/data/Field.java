// Stands in for Google Play services' com.google.android.gms.fitness.data.Field (not served by
// Maven Central): one named value of a fitness data point.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
