// Stand-in for the Places SDK's FindAutocompletePredictionsRequest
// (com.google.android.libraries.places.api.net): the typed text to complete.
package com.google.android.libraries.places.api.net;

/**
 * Only the query is kept here, while the SDK's builder also takes location bias and filters.
 */
public class FindAutocompletePredictionsRequest {

    private final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    String getQuery() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
