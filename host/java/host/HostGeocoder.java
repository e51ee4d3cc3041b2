/*
 * Android's Geocoder as a phone's location service answers it, played here under Robolectric
 * (registered in robolectric.properties): a point is turned into the address of the nearest place
 * of the Places stand-in's gazetteer (places.tsv on the class path) within 1 km, or into nothing.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Geocoder calls are answered here instead of by Robolectric's shadow, so every place lookup works
 * from the same gazetteer rows that the rest of the host reads.
 */
@Implements(Geocoder.class)
public class HostGeocoder {

    /**
     * Serves as both the limit and the starting best distance, so a place exactly 1 km away still
     * matches because the test is <=.
     */
    private static final double RADIUS_KM = 1;
    /**
     * A leading house number (digits, hyphens allowed, as "12-14") and then the street name: "1
     * Hudson Pl" gives "1" and "Hudson Pl".
     */
    private static final Pattern NUMBERED_STREET = Pattern.compile("(\\d[\\d-]*)\\s+(.+)");
    /**
     * "NJ 07030" gives state "NJ" and postal code "07030"; a part that does not match leaves both
     * unset.
     */
    private static final Pattern STATE_AND_POSTAL_CODE = Pattern.compile("(\\S+)\\s+(\\d+)");

    @Implementation
    protected static boolean isPresent() {
        // Always true, so the app treats geocoding as available.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String[] nearest = null;
        // With <= a later row at the same distance replaces an earlier one, so a tie goes to the
        // row read last.
        double best = RADIUS_KM;
        for (String[] place : places()) {
            // Columns 3 and 4 hold latitude and longitude, and column 1 holds the feature name
            // used below.
            double distance = kilometres(latitude, longitude, Double.parseDouble(place[3]), Double.parseDouble(place[4]));
            if (distance <= best) {
                best = distance;
                nearest = place;
            }
        }
        List<Address> addresses = new ArrayList<>();
        // At most one address is returned whatever maxResults is, and none when it is zero or
        // less.
        if (nearest != null && maxResults > 0) {
            // The address keeps the asked point's coordinates, not the place's.
            addresses.add(address(nearest, latitude, longitude));
        }
        return addresses;
    }

    /** "1 Hudson Pl, Hoboken, NJ 07030, USA": street (number and name), city, state and postal code, country. */
    private static Address address(String[] place, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(place[1]);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // The text is taken apart from the end: "1 Hudson Pl, Hoboken, NJ 07030, USA" gives
        // country USA, then "NJ 07030", then locality Hoboken, and the rest is the street. A text
        // with fewer than three comma parts makes a remove throw.
        List<String> parts = new ArrayList<>(Arrays.asList(place[2].split(",\\s*")));
        address.setCountryName(parts.remove(parts.size() - 1));
        Matcher state = STATE_AND_POSTAL_CODE.matcher(parts.remove(parts.size() - 1));
        if (state.matches()) {
            address.setAdminArea(state.group(1));
            address.setPostalCode(state.group(2));
        }
        address.setLocality(parts.remove(parts.size() - 1));
        // The leftover parts are joined again so a street with commas stays whole.
        Matcher street = NUMBERED_STREET.matcher(String.join(", ", parts));
        if (street.matches()) {
            address.setSubThoroughfare(street.group(1));
            address.setThoroughfare(street.group(2));
        } else {
            address.setThoroughfare(String.join(", ", parts));
        }
        address.setAddressLine(0, place[2]);
        return address;
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine distance on a sphere of radius 6371 km.
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static List<String[]> places;

    private static synchronized List<String[]> places() throws IOException {
        // Rows are read on first use and then kept; the method is synchronized so that concurrent
        // callers share one read.
        if (places == null) {
            List<String[]> rows = new ArrayList<>();
            InputStream in = HostGeocoder.class.getClassLoader().getResourceAsStream("places.tsv");
            if (in == null) {
                throw new IOException("places.tsv is not on the class path");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Blank lines and lines starting with # are skipped.
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        rows.add(line.split("\t"));
                    }
                }
            }
            places = rows;
        }
        return places;
    }
}
