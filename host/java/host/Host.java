/*
 * Android's part of running the app, played here under Robolectric (the app's host on this
 * machine) for the start (Start) and for the tests: it starts the backend replacement and points
 * the app's settings at it, creates the manifest's content providers, launches the launcher
 * activity, runs the main looper with its timers, follows each activity the app starts or finishes,
 * answers the app's requests to outside pickers (camera, gallery) with a file, and issues the push
 * token as Google Play services does; HostMaps plays Play services' side of the maps.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

public class Host {

    public final BackendServer backend;
    public final Application app;
    /** Play services' side of the app's maps. */
    public final HostMaps maps = new HostMaps();
    /** The app's activities, bottom first, as Android's back stack holds them. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** A request to an outside picker (camera, gallery) that waits for a `pick`. */
    private ShadowActivity.IntentForResult picker;
    private Activity pickerActivity;

    /**
     * Starts the backend replacement with its data file and points the app's settings at it. The
     * app reads the settings once, so the port chosen first serves every later start in this JVM.
     */
    public Host() throws IOException {
        String port = System.getProperty("backend.port", "0");
        backend = BackendServer.start(Integer.parseInt(port));
        System.setProperty("backend.port", backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("backend.url", backend.baseUrl());
        System.setProperty("directions.url", backend.directionsUrl());
        // Retrofit hands replies to the main looper only on Android's VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        app = RuntimeEnvironment.getApplication();
        playServices();
        try {
            // As on a phone, the public folders (Pictures) lie in the external storage's root.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                    .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
            // A new process has no file-provider paths cached; this JVM runs one app per Host.
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
            // The user allows the permissions the app asks for (camera, storage) at their prompt.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
        // The phone's media player plays every sound the app hands it (each half a second long).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static final String GALLERY = "host.gallery";
    private static final String TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST";

    /** The push token that Google Play services issues to the app (Firebase keeps it for the JVM's life). */
    public static final String PUSH_TOKEN = "fcm-" + java.util.UUID.randomUUID();
    private BroadcastReceiver tokens;

    /**
     * Google Play services' part in push: the package that may send to the app, and its answer to
     * Firebase's token requests (a broadcast carrying a Messenger for the reply) with the app's token.
     */
    private void playServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);
        maps.install();
        ComponentName receiver = new ComponentName(gms.packageName, "TokenRequests");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(TOKEN_REQUEST));
        tokens = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent request) {
                Message reply = Message.obtain();
                reply.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                        .putExtra("registration_id", request.getStringExtra("kid") + ":" + PUSH_TOKEN);
                try {
                    ((Messenger) request.getParcelableExtra("google.messenger")).send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        app.registerReceiver(tokens, new IntentFilter(TOKEN_REQUEST));
    }

    /** The phone's gallery: serves an image file by its path, with the file's path in its DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getPath(), uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity with the given intent, as another app or a tapped notification would. */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null) {
                below.stop();
            }
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for the given time, with the app's clock following it, then follows the
     * activities the app started or finished meanwhile.
     */
    public void run(Duration time) {
        long end = System.nanoTime() + time.toNanos();
        do {
            step(50);
        } while (System.nanoTime() < end);
    }

    /** Runs the main looper until the condition holds; false when it didn't within the time. */
    public boolean runUntil(BooleanSupplier condition, Duration timeout) {
        long end = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            step(50);
        }
        return true;
    }

    /**
     * Runs the app until its replies have arrived: at least 0.7 s, then until the backend has had
     * no request for 0.7 s and the main looper is idle (at most 20 s).
     */
    public void settle() {
        run(Duration.ofMillis(700));
        runUntil(() -> backend.quiet(700) && shadowOf(Looper.getMainLooper()).isIdle(), Duration.ofSeconds(20));
    }

    /** Moves the app's clock on at once by the given time (timers fire), without waiting for it. */
    public void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        follow();
    }

    private void step(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        frame();
        follow();
    }

    /**
     * Draws a frame of the top activity and its open dialogs, as the screen does (onto nothing), so
     * that scrolls and animations that move on each frame (pagers, drawers) go on.
     */
    private void frame() {
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        for (View window : windows()) {
            window.draw(canvas);
        }
    }

    /** The windows of the top activity (when there is one) and of its open dialogs, bottom first. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (current() != null) {
            windows.add(current().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    /** Follows the activities the app started and finished, and holds requests to outside pickers. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = next.getComponent();
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    ShadowActivity.IntentForResult forResult = current() == null ? null
                            : shadowOf(current()).getNextStartedActivityForResult();
                    if (forResult != null) {
                        picker = forResult;
                        pickerActivity = current();
                    }
                    continue;
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    clear(0);
                } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (int i = stack.size() - 1; i >= 0; i--) {
                        if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                            clear(i);
                            break;
                        }
                    }
                }
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    ActivityController<? extends Activity> controller = stack.remove(i);
                    if (top) {
                        controller.pause();
                        if (!stack.isEmpty()) {
                            stack.get(stack.size() - 1).restart().resume();
                        }
                    }
                    controller.stop().destroy();
                    changed = true;
                }
            }
        }
    }

    /** Ends the activities from the given place of the stack up: the top one is resumed, the others stopped. */
    private void clear(int from) {
        if (stack.size() > from) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        while (stack.size() > from) {
            stack.remove(stack.size() - 1).destroy();
        }
    }

    /** Presses Back on the top activity. */
    public void back() {
        current().onBackPressed();
        step(50);
    }

    /** True while a camera or gallery request waits for an answer. */
    public boolean pickerPending() {
        return picker != null;
    }

    /**
     * Answers the pending camera or gallery request with the given image: the camera's output file
     * gets its bytes, the gallery returns it as a content of the app's file provider.
     */
    public void pick(File image) throws IOException {
        Intent request = picker.intent;
        Intent target = Intent.ACTION_CHOOSER.equals(request.getAction())
                ? (Intent) request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(target.getAction())) {
            Uri output = target.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = output != null && "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(image.toPath()));
            }
        } else {
            data.setData(Uri.parse("content://" + GALLERY + image.getAbsolutePath()));
        }
        Activity activity = pickerActivity;
        picker = null;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        step(50);
    }

    /** The dialog on top of the screen, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The views a user sees now: the top dialog's, else the top activity's. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The visible texts of the top activity, of its open dialogs and of open popups, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                texts.add("--- dialog ---");
            }
            collect(windows.get(i), texts);
        }
        for (View popup : popups()) {
            texts.add("--- popup ---");
            collect(popup, texts);
        }
        return texts;
    }

    /** The popup windows shown (a search field's suggestions), the newest first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type;
            if (window.isShown() && type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                popups.add(0, window);
            }
        }
        return popups;
    }

    /** The visible texts inside a view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (((TextView) view).getHint() != null) {
                texts.add("[" + ((TextView) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The map shown on the current screen or in its open dialogs (the newest first), or null. */
    public HostMaps.Map map() {
        return maps.shown(windows());
    }

    /**
     * Finds a visible view on the screen by its text or description (icons), or by "@name" for its
     * id; "@name N" is the Nth shown view with that id, counting from 1.
     */
    public View find(String what) {
        String[] nth = what.matches("@\\S+\\s+\\d+") ? what.split("\\s+") : new String[]{what, "1"};
        int n = Integer.parseInt(nth[1]);
        List<View> found = new ArrayList<>();
        // An open drawer lies over the screen: its views first.
        View drawer = dialog() == null ? openDrawer(current().getWindow().getDecorView()) : null;
        if (drawer != null) {
            find(drawer, nth[0], true, found);
        }
        // A popup (a search field's suggestions) lies over everything.
        for (View popup : popups()) {
            find(popup, nth[0], true, found);
        }
        // Views inside the window's bounds first (e.g. the pager's current page, not its neighbours).
        if (found.size() < n) {
            found.clear();
            find(screen(), nth[0], true, found);
        }
        if (found.size() < n) {
            found.clear();
            find(screen(), nth[0], false, found);
        }
        return found.size() < n ? null : found.get(n - 1);
    }

    private static View openDrawer(View view) {
        if (view instanceof androidx.drawerlayout.widget.DrawerLayout) {
            androidx.drawerlayout.widget.DrawerLayout layout = (androidx.drawerlayout.widget.DrawerLayout) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                        && layout.isDrawerOpen(child)) {
                    return child;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View drawer = openDrawer(((ViewGroup) view).getChildAt(i));
            if (drawer != null) {
                return drawer;
            }
        }
        return null;
    }

    /** Adds the views that match, in screen order (a match's own views are not searched). */
    private void find(View view, String what, boolean inBounds, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || inBounds && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (what.startsWith("@")) {
            if (view.getId() != View.NO_ID && view.getId() == app.getResources().getIdentifier(what.substring(1), "id",
                    app.getPackageName())) {
                found.add(view);
                return;
            }
        } else if (view instanceof TextView && what.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                || what.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
            found.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), what, inBounds, found);
            }
        }
    }

    /**
     * Taps a view found by text or "@id", as a finger would: the view or the nearest view around or
     * inside it that listens for clicks, or the row of the list that holds it.
     */
    public void tap(String what) {
        View view = find(what);
        if (view == null) {
            throw new IllegalArgumentException("not on the screen: " + what);
        }
        View target = listening(view);
        for (View up = view; target == null && up.getParent() instanceof View; ) {
            View parent = (View) up.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(up);
                list.performItemClick(up, position, list.getItemIdAtPosition(position));
                step(50);
                return;
            }
            target = parent.hasOnClickListeners() ? parent : null;
            up = parent;
        }
        // A disabled view takes no click from a finger.
        if ((target != null ? target : view).isEnabled()) {
            (target != null ? target : view).performClick();
        }
        step(50);
    }

    /** The view itself or the first view inside it that acts on a click. */
    private static View listening(View view) {
        if (view.hasOnClickListeners() || view instanceof CompoundButton) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inside = listening(((ViewGroup) view).getChildAt(i));
                if (inside != null) {
                    return inside;
                }
            }
        }
        return null;
    }

    /**
     * Taps an item of the top activity's options menu (its toolbar's) by "@id": the item's action
     * view if it has one, else the item itself; "@home" is the toolbar's Up button, or on a screen
     * with a side menu its menu button, which opens the menu (at once: Robolectric draws no frames,
     * and the sliding animation moves only when drawn).
     */
    public void menu(String id) {
        List<View> drawers = new ArrayList<>();
        views(current().getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class, drawers);
        if (id.equals("@home") && !drawers.isEmpty()) {
            androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) drawers.get(0);
            // A drawer still sliding shut (closed as the app left this screen) would end shut again.
            runUntil(() -> !drawer.isDrawerVisible(android.view.Gravity.START), Duration.ofSeconds(2));
            drawer.openDrawer(android.view.Gravity.START, false);
            step(50);
            return;
        }
        if (id.equals("@home")) {
            shadowOf(current()).clickMenuItem(android.R.id.home);
            step(50);
            return;
        }
        int res = app.getResources().getIdentifier(id.substring(1), "id", app.getPackageName());
        List<View> bars = new ArrayList<>();
        views(current().getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class, bars);
        for (View bar : bars) {
            MenuItem item = ((androidx.appcompat.widget.Toolbar) bar).getMenu().findItem(res);
            if (item != null && item.getActionView() != null && listening(item.getActionView()) != null) {
                listening(item.getActionView()).performClick();
            } else if (item != null) {
                ((androidx.appcompat.widget.Toolbar) bar).getMenu().performIdentifierAction(res, 0);
            } else {
                continue;
            }
            step(50);
            return;
        }
        throw new IllegalArgumentException("no menu item: " + id);
    }

    private static void views(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Pulls the pull-to-refresh layout with the given "@id" down with a finger and lets go; the
     * spinner's animation is then ended, as the next drawn frames would (Robolectric draws none),
     * which is when the layout tells the app to refresh.
     */
    public void pull(String id) {
        View layout = find(id);
        long time = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, 10 + 100 * i, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 110, android.view.MotionEvent.ACTION_UP, x, 1010, 0));
        try {
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                if (((ViewGroup) layout).getChildAt(i).getAnimation() != null) {
                    end.invoke(((ViewGroup) layout).getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        step(50);
    }

    /** Scrolls the list with the given "@id" to its last row, as a finger's fling to the end does. */
    public void scrollToEnd(String id) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        step(50);
    }

    /** Types text into the field with the given "@id", replacing what it held. */
    public void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no text field: " + id);
        }
        // The finger on the field: its window has the focus and the field takes it. A search field
        // opens its suggestions only in a visible window, which Robolectric marks so by itself only
        // where it draws.
        if (!view.hasWindowFocus()) {
            view.getViewRootImpl().windowFocusChanged(true);
        }
        if (view instanceof android.widget.AutoCompleteTextView && view.getWindowVisibility() != View.VISIBLE) {
            view.getViewRootImpl().dispatchAppVisibility(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.requestFocus();
        ((TextView) view).setText(text);
        step(50);
    }

    /** Ends the app's activities and stops the backend replacement. */
    public void stop() {
        clear(0);
        app.unregisterReceiver(tokens);
        backend.stop();
    }
}
