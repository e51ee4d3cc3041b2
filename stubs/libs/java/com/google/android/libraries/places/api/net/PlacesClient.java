// Stand-in for the Places SDK's PlacesClient (com.google.android.libraries.places.api.net): answers
// from the gazetteer places.tsv on the class path (id, name, address, latitude, longitude).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the SDK, where PlacesClient is an interface whose calls go to Google's servers, this
 * class loads places.tsv once into a static list shared by every instance. Each call then answers
 * with a task that is already complete.
 */
public class PlacesClient {

    private static List<String[]> gazetteer;

    /** Made by Places.createClient. */
    public PlacesClient() {
        if (gazetteer == null) {
            gazetteer = readGazetteer();
        }
    }

    private static List<String[]> readGazetteer() {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = PlacesClient.class.getClassLoader().getResourceAsStream("places.tsv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Cannot read the gazetteer places.tsv", e);
        }
        return rows;
    }

    /** Places whose name or address contains the query, ignoring case. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (String[] row : gazetteer) {
                if (row[1].toLowerCase(Locale.ROOT).contains(query) || row[2].toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction(row[0], row[1], row[2]));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place with the request's id, holding only the fields asked for. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (String[] row : gazetteer) {
            if (row[0].equals(request.getPlaceId())) {
                LatLng latLng = request.getPlaceFields().contains(Place.Field.LAT_LNG)
                        ? new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4])) : null;
                return Tasks.forResult(new FetchPlaceResponse(new Place(latLng)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Unknown place id " + request.getPlaceId())));
    }
}
