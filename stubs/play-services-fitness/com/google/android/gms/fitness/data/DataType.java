// Stands in for Google Play services' com.google.android.gms.fitness.data.DataType (not served by
// Maven Central): a kind of fitness data and the fields its points carry.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", Field.FIELD_DISTANCE);

    private final String name;
    private final Field field;

    private DataType(String name, Field field) {
        this.name = name;
        this.field = field;
    }

    /** The fields its points carry. */
    public java.util.List<Field> getFields() {
        return java.util.Collections.singletonList(field);
    }

    @Override public String toString() {
        return name + "[" + field + "]";
    }
}
