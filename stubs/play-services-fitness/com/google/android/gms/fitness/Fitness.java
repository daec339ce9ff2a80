// Stands in for Google Play services' com.google.android.gms.fitness.Fitness (not served by Maven
// Central): the history API to build a GoogleApiClient with, and the history reader.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");

    public static final HistoryApi HistoryApi = new HistoryApi();

    private Fitness() {
    }
}
