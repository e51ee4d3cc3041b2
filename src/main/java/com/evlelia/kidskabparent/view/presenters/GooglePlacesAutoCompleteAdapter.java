/*
 * Supplies Places autocomplete predictions as filterable drop-down suggestions. The filter's
 * performFiltering calls getAutocomplete, which sends the typed text to the PlacesClient and
 * blocks until predictions arrive. publishResults then stores them in mResultList and notifies the
 * view. getCount, getItem and getView all read that list, not the ArrayAdapter's own storage, and
 * a selected prediction is converted to its full text.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.alsalia.mcr_kk_parent.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GooglePlacesAutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    /**
     * Null until the first non-empty result and again after an empty one; getCount maps null to 0.
     */
    private ArrayList<AutocompletePrediction> mResultList;
    private PlacesClient placesClient;

    public GooglePlacesAutoCompleteAdapter(Context context, PlacesClient placesClient) {
        super(context, R.layout.google_places_list_view_layout, R.id.text1);
        this.placesClient = placesClient;
    }

    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Only valid while mResultList is non-null, which holds whenever getCount is above 0.
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The superclass inflates or reuses the row from the layout given in the constructor. Both
        // text views are then overwritten with the prediction's primary and secondary text,
        // unstyled because no CharacterStyle is passed.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);
        AppCompatTextView textView1 = row.findViewById(R.id.text1);
        AppCompatTextView textView2 = row.findViewById(com.hbb20.R.id.text2);

        if (item != null) {
            textView1.setText(item.getPrimaryText(null));
            textView2.setText(item.getSecondaryText(null));
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on every getFilter call.
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the blocking Places call stays off the UI
                // thread. A null query yields an empty list with count 0; a failed lookup yields
                // null values, also counted as 0.
                FilterResults filterResults = new FilterResults();
                ArrayList<AutocompletePrediction> resultList = new ArrayList<>();
                if (constraint != null) {
                    resultList = getAutocomplete(constraint);
                }

                filterResults.values = resultList;
                if (resultList != null) {
                    filterResults.count = resultList.size();
                } else {
                    filterResults.count = 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty result clears mResultList and invalidates the data set.
                if (filterResults != null && filterResults.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) filterResults.values;
                    notifyDataSetChanged();
                } else {
                    mResultList = null;
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // A selected prediction becomes its unstyled full text; any other value falls
                    // back to the default conversion.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
        return filter;
    }

    // Fetches Places autocomplete predictions for the query, waiting up to 60 seconds
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {

        ArrayList<AutocompletePrediction> result = new ArrayList<>();
        RectangularBounds.newInstance(
                new LatLng(-33.880490, 151.184363),
                new LatLng(-33.858754, 151.229596));
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString());
        // The request carries only the typed query.
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(builder.build());
        try {
            // Blocks the calling thread. On timeout, interruption or a failed task, the exception
            // is printed and null is returned, unlike an empty list for no matches.
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
            // The interrupt flag is restored so code further up the worker thread still sees the
            // interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
        // Only a successful task adds predictions to the returned list.
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse predictionsResponse = task.getResult();
            if (predictionsResponse != null) {
                // Predictions are copied one by one into the fresh list that performFiltering
                // receives.
                for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
                    result.add(prediction);
                }
            }
        }
        return result;
    }
}
