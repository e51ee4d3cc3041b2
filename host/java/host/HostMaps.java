/*
 * A plain stand-in for Google Play services' side of the maps (play-services-maps 18.0.2), which is
 * not on this host; played here for the start (Start) and the tests. The library asks Play services
 * for its creator and keeps it in a static field (com.google.android.gms.maps.internal.zzca's);
 * install() puts one there, built with java.lang.reflect.Proxy, so that the app's SupportMapFragments
 * and MapViews call onMapReady with a real GoogleMap, and MapsInitializer, CameraUpdateFactory and
 * BitmapDescriptorFactory work. It draws no map: the map's area is a solid placeholder. Each map
 * keeps what the app does to it (markers, polylines, the camera) and the listeners it sets, so that
 * the host can print it and put a finger on it. The obfuscated member names are those of 18.0.2.
 */
package host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzca;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public class HostMaps {

    /** The colour of the map's area. */
    private static final int LAND = 0xFFE8E4D8;
    /** The maps the app got from this host, oldest first. */
    private final List<Map> maps = new ArrayList<>();

    /** Puts this host's creator where the library keeps Play services' one. */
    public void install() {
        try {
            Field creator = zzca.class.getDeclaredField("zzc");
            creator.setAccessible(true);
            creator.set(null, proxy(zzf.class, (self, name, args) -> creator(name, args)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest map whose area is shown in one of the given windows, or null. */
    public Map shown(Collection<View> windows) {
        for (int i = maps.size() - 1; i >= 0; i--) {
            View view = maps.get(i).view;
            if (view.isShown() && windows.contains(view.getRootView())) {
                return maps.get(i);
            }
        }
        return null;
    }

    /** The creator: the camera and icon factories, and a map for each map fragment and map view. */
    private Object creator(String name, Object[] args) {
        switch (name) {
            case "zze":
                return proxy(ICameraUpdateFactoryDelegate.class, (self, update, values) -> ObjectWrapper.wrap(camera(update, values)));
            case "zzj":
                return proxy(zzi.class, (self, icon, values) -> icon.equals("zzj")
                        ? ObjectWrapper.wrap(RuntimeEnvironment.getApplication().getResources().getResourceEntryName((Integer) values[0]))
                        : null);
            case "zzf":
                return new Map((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0])).holder(IMapFragmentDelegate.class);
            case "zzg":
                return new Map((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0])).holder(IMapViewDelegate.class);
            default:
                return null;
        }
    }

    /** A camera update of CameraUpdateFactory: what it does to a map's camera. */
    private static Consumer<Map> camera(String name, Object[] args) {
        switch (name) {
            case "newLatLng":
                return map -> map.target = (LatLng) args[0];
            case "newLatLngZoom":
                return map -> map.camera((LatLng) args[0], (Float) args[1]);
            case "newCameraPosition":
                return map -> map.camera(((CameraPosition) args[0]).target, ((CameraPosition) args[0]).zoom);
            case "newLatLngBounds":
                return map -> map.fit((LatLngBounds) args[0], map.view.getWidth(), map.view.getHeight(), (Integer) args[1]);
            case "newLatLngBoundsWithSize":
                return map -> map.fit((LatLngBounds) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
            default:
                throw new UnsupportedOperationException("CameraUpdateFactory." + name + " is not played here");
        }
    }

    /** One map: its area, what the app drew on it, its camera and the listeners the app set. */
    public class Map {
        public final View view;
        private final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, (self, name, args) -> map(name, args));
        private final List<Marker> markers = new ArrayList<>();
        private final List<List<LatLng>> polylines = new ArrayList<>();
        private LatLng target;
        private float zoom;
        private zzal click;
        private zzav drag;

        Map(Context context) {
            view = new View(context);
            view.setBackgroundColor(LAND);
            maps.add(this);
        }

        /** The delegate of a map fragment or map view holding this map. */
        <T> T holder(Class<T> type) {
            return proxy(type, (self, name, args) -> {
                switch (name) {
                    case "onCreateView":
                    case "getView":
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        return ObjectWrapper.wrap(view);
                    case "getMap":
                        return delegate;
                    case "isReady":
                        return true;
                    case "getMapAsync":
                        // The map is ready once loaded, after the call returns, on the main thread.
                        new Handler(Looper.getMainLooper()).post(() -> call(() -> ((zzar) args[0]).zzb(delegate)));
                        return null;
                    default:
                        return null;
                }
            });
        }

        private Object map(String name, Object[] args) {
            switch (name) {
                case "addMarker":
                    Marker marker = new Marker((MarkerOptions) args[0]);
                    markers.add(marker);
                    return marker.self;
                case "addPolyline":
                    List<LatLng> points = new ArrayList<>(((PolylineOptions) args[0]).getPoints());
                    polylines.add(points);
                    return proxy(zzad.class, (self, line, values) -> line.equals("zzn") ? points
                            : line.equals("zzo") ? polylines.remove(points) : null);
                case "clear":
                    markers.clear();
                    polylines.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                    move((IObjectWrapper) args[0]);
                    return null;
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move((IObjectWrapper) args[0]);
                    zzd finished = (zzd) args[args.length - 1];
                    if (finished != null) {
                        new Handler(Looper.getMainLooper()).post(() -> call(finished::zzc));
                    }
                    return null;
                case "setOnMapClickListener":
                    click = (zzal) args[0];
                    return null;
                case "setOnMarkerDragListener":
                    drag = (zzav) args[0];
                    return null;
                default:
                    return null;
            }
        }

        @SuppressWarnings("unchecked")
        private void move(IObjectWrapper update) {
            ((Consumer<Map>) ObjectWrapper.unwrap(update)).accept(this);
        }

        private void camera(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }

        /**
         * Centres the bounds and takes the largest zoom at which they fit in the given size less
         * the padding: the world is 256 dp wide at zoom 0 and doubles at each level (Web Mercator).
         */
        private void fit(LatLngBounds bounds, int width, int height, int padding) {
            float tile = 256 * view.getResources().getDisplayMetrics().density;
            double east = bounds.northeast.longitude - bounds.southwest.longitude;
            double wide = (east < 0 ? east + 360 : east) / 360;
            double high = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoomX = Math.log(Math.max(1, width - 2 * padding) / (tile * Math.max(wide, 1e-9))) / Math.log(2);
            double zoomY = Math.log(Math.max(1, height - 2 * padding) / (tile * Math.max(high, 1e-9))) / Math.log(2);
            camera(bounds.getCenter(), (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY))));
        }

        private double mercator(double latitude) {
            return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
        }

        /** A finger on the map at the point: the map's click listener. */
        public void tap(LatLng point) {
            if (click == null) {
                throw new IllegalStateException("the map takes no taps");
            }
            call(() -> click.zzb(point));
        }

        /** The newest draggable marker dragged to the point: drag start, drag, drag end. */
        public void drag(LatLng point) {
            Marker marker = null;
            for (Marker each : markers) {
                marker = each.draggable ? each : marker;
            }
            if (marker == null) {
                throw new IllegalStateException("no draggable marker on the map");
            }
            zzx dragged = marker.self;
            if (drag != null) {
                call(() -> drag.zzd(dragged));
            }
            marker.position = point;
            if (drag != null) {
                call(() -> drag.zzb(dragged));
                call(() -> drag.zzc(dragged));
            }
        }

        /** What the map shows: its markers, its polylines and its camera, a line each. */
        public List<String> lines() {
            List<String> lines = new ArrayList<>();
            for (Marker marker : markers) {
                lines.add("marker \"" + (marker.title == null ? "" : marker.title) + "\" " + point(marker.position)
                        + (marker.rotation != 0 ? " rotation " + number(marker.rotation, 1) : "")
                        + (marker.icon != null ? " icon " + marker.icon : "") + (marker.draggable ? " draggable" : ""));
            }
            for (List<LatLng> line : polylines) {
                lines.add("polyline " + line.size() + " points"
                        + (line.isEmpty() ? "" : " " + point(line.get(0)) + " .. " + point(line.get(line.size() - 1))));
            }
            if (target != null) {
                lines.add("camera " + point(target) + " zoom " + number(zoom, 1));
            }
            return lines;
        }

        /** A marker the app added: the options it was made with, then the calls on it. */
        private class Marker {
            private final zzx self = proxy(zzx.class, (self, name, args) -> marker(self, name, args));
            private String title;
            private LatLng position;
            private float rotation;
            private String icon;
            private boolean draggable;

            Marker(MarkerOptions options) {
                title = options.getTitle();
                position = options.getPosition();
                rotation = options.getRotation();
                icon = icon(options.getIcon());
                draggable = options.isDraggable();
            }

            private Object marker(Object self, String name, Object[] args) {
                switch (name) {
                    case "zzi":
                        return position;
                    case "zzu":
                        position = (LatLng) args[0];
                        return null;
                    case "zze":
                        return rotation;
                    case "zzv":
                        rotation = (Float) args[0];
                        return null;
                    case "zzl":
                        return title;
                    case "zzy":
                        title = (String) args[0];
                        return null;
                    case "zzs":
                        icon = (String) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                        return null;
                    case "zzD":
                        return draggable;
                    case "zzq":
                        draggable = (Boolean) args[0];
                        return null;
                    case "zzn":
                        markers.remove(this);
                        return null;
                    case "zzC":
                        return self == args[0];
                    case "zzg":
                        return System.identityHashCode(self);
                    default:
                        return null;
                }
            }
        }
    }

    private static String icon(BitmapDescriptor icon) {
        return icon == null ? null : (String) ObjectWrapper.unwrap(icon.zza());
    }

    /** "lat,lng" to a millionth of a degree (about 10 cm), without trailing zeros. */
    private static String point(LatLng point) {
        return number(point.latitude, 6) + "," + number(point.longitude, 6);
    }

    private static String number(double value, int decimals) {
        return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Answers the calls of one of the library's interfaces by their names. */
    private interface Calls {
        Object answer(Object self, String name, Object[] args);
    }

    /** One of the library's interfaces whose calls the given answers take; other calls do nothing. */
    private static <T> T proxy(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return type.getSimpleName();
                default:
                    Object answer = calls.answer(self, method.getName(), args == null ? new Object[0] : args);
                    Class<?> returns = method.getReturnType();
                    return answer != null || !returns.isPrimitive() || returns == void.class ? answer
                            : returns == boolean.class ? Boolean.FALSE : Array.get(Array.newInstance(returns, 1), 0);
            }
        }));
    }

    /** A call to one of the library's listeners, which are binders in another process on a phone. */
    private interface Remote {
        void run() throws android.os.RemoteException;
    }

    private static void call(Remote remote) {
        try {
            remote.run();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
