// Stands in for Google Play services' com.google.android.gms.fitness.data.Value (not served by
// Maven Central): one field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private float value;

    Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }

    public int asInt() {
        return (int) value;
    }

    public void setFloat(float value) {
        this.value = value;
    }

    public void setInt(int value) {
        this.value = value;
    }

    @Override public String toString() {
        return String.valueOf(value);
    }
}
