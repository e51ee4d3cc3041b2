/*
 * The start: runs the app under Robolectric against the backend replacement, as a phone would, and
 * plays a user's steps from a file:
 *
 *     mvn -B test -Dtest=Start -Dsteps=host/steps/signin.txt
 *
 * Without -Dsteps it launches the app, waits out the splash screen and shows the screen it lands on.
 * Steps, one a line (blank lines and lines starting with # are skipped):
 *     tap <text on the screen or @id, or "@id N": the Nth shown view with that id>    back
 *     type @id <text> ({code} in the text: the one-time code the backend mailed last)
 *     menu @id (a toolbar item or its action view; @home: Up, or the side menu where there is one)
 *     wait <seconds>    pick <image file> (answers the pending camera or gallery request)
 *     push key=value ... (an FCM message: title= and body= its notification, the rest its data)
 *     shot <name>
 *     notification (taps the newest notification in the tray)
 *     pull @id (pulls a list down to refresh it)    scroll @id (scrolls a list to its end)
 *     open <Activity> key=value ... (starts an app screen with extras, as another app would; a value
 *     of digits ending in L is a long, any other a string)
 *     map tap <lat>,<lng> (a finger on the shown map at that point)
 *     map drag <lat>,<lng> (the map's draggable marker dragged there)
 * In any step, {year} stands for this year and {year-N} for N years before it (e.g. in a date picker),
 * {today} for today's date as the app writes it, and {ride S D} for the id of the ride of schedule S
 * on today + D days (as stubs/backend/data.json names rides).
 * After the launch and each step it lets the app's replies arrive, then prints the current activity
 * and the texts on the screen, open dialogs included, then the shown map's markers, polylines and
 * camera (under --- map ---), and where the machine can render (x86_64) saves the screen as
 * <build dir>/screens/<n>-<step or shot name>.png. A step that fails stops the run with a failure.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(Start.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** Robolectric's runner, drawing real pixels where its native graphics exist (x86_64). */
    public static class Runner extends RobolectricTestRunner {
        static {
            if (RENDERS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> type) throws InitializationError {
            super(type);
        }
    }

    private static final boolean RENDERS = System.getProperty("os.arch").matches("amd64|x86_64");
    private final File screens = new File(System.getProperty("build.dir", "target"), "screens");
    private Host host;
    private int shown;

    @Test
    public void start() throws Exception {
        String file = System.getProperty("steps", "");
        List<String> steps = file.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(file));
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        host = new Host();
        try {
            Class<?> launcher = host.launch().getClass();
            host.runUntil(() -> !launcher.isInstance(host.current()) || host.dialog() != null, Duration.ofSeconds(20));
            host.settle();
            show("launch");
            int line = 0;
            for (String step : steps) {
                line++;
                if (step.isBlank() || step.trim().startsWith("#")) {
                    continue;
                }
                System.out.println("> " + step.trim());
                try {
                    show(play(step.trim().split("\\s+", 2)));
                } catch (RuntimeException | IOException e) {
                    System.out.println("FAILED: " + e.getMessage());
                    throw new AssertionError(file + ":" + line + " \"" + step.trim() + "\": " + e.getMessage(), e);
                }
            }
        } finally {
            host.stop();
        }
    }

    /** Plays one step and lets the app settle; returns the name of its screenshot. */
    private String play(String[] step) throws IOException {
        String verb = step[0];
        String rest = Pattern.compile("\\{year(-\\d+)?}").matcher(step.length > 1 ? step[1] : "").replaceAll(year ->
                String.valueOf(java.time.LocalDate.now().getYear() + (year.group(1) == null ? 0 : Integer.parseInt(year.group(1)))));
        rest = Pattern.compile("\\{ride (\\d+) (-?\\d+)}").matcher(rest.replace("{today}", EvleliaParentDateUtils.getCurrentDate()))
                .replaceAll(ride -> String.valueOf(host.backend.rideId(Long.parseLong(ride.group(1)), Integer.parseInt(ride.group(2)))));
        switch (verb) {
            case "tap":
                host.tap(rest);
                break;
            case "type":
                String[] field = rest.split("\\s+", 2);
                host.type(field[0], field.length > 1 ? field[1].replace("{code}", String.valueOf(host.backend.lastMailedCode())) : "");
                break;
            case "back":
                host.back();
                break;
            case "menu":
                host.menu(rest);
                break;
            case "wait":
                host.run(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                break;
            case "pick":
                if (!host.pickerPending()) {
                    throw new IllegalStateException("no camera or gallery request is waiting");
                }
                host.pick(new File(rest));
                break;
            case "push":
                push(rest);
                break;
            case "shot":
                return rest;
            case "open":
                open(rest);
                break;
            case "notification":
                Notification[] tray = shadowOf(host.app.getSystemService(NotificationManager.class)).getAllNotifications()
                        .toArray(new Notification[0]);
                if (tray.length == 0) {
                    throw new IllegalStateException("no notification in the tray");
                }
                try {
                    tray[tray.length - 1].contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case "pull":
                host.pull(rest);
                break;
            case "scroll":
                host.scrollToEnd(rest);
                break;
            case "map":
                Matcher finger = Pattern.compile("(tap|drag)\\s+(-?[\\d.]+),\\s*(-?[\\d.]+)").matcher(rest);
                HostMaps.Map map = host.map();
                if (!finger.matches() || map == null) {
                    throw new IllegalArgumentException(map == null ? "no map on the screen" : "map tap|drag <lat>,<lng>");
                }
                LatLng point = new LatLng(Double.parseDouble(finger.group(2)), Double.parseDouble(finger.group(3)));
                if (finger.group(1).equals("tap")) {
                    map.tap(point);
                } else {
                    map.drag(point);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + verb);
        }
        host.settle();
        return verb;
    }

    /** Starts one of the app's activities, named by its simple name, with the extras given. */
    private void open(String line) {
        String[] parts = line.split("\\s+", 2);
        Intent intent = new Intent().setClassName(host.app, "com.evlelia.kidskabparent.view.activities." + parts[0]);
        Matcher pair = Pattern.compile("(\\w+)=(\\S*)").matcher(parts.length > 1 ? parts[1] : "");
        while (pair.find()) {
            String value = pair.group(2);
            if (value.matches("-?\\d+L")) {
                intent.putExtra(pair.group(1), Long.parseLong(value.substring(0, value.length() - 1)));
            } else {
                intent.putExtra(pair.group(1), value);
            }
        }
        host.start(intent);
    }

    /** Hands a message to the app's FirebaseMessagingService, as FCM does, and prints what it shows. */
    private void push(String pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        Matcher pair = Pattern.compile("(\\w+)=(.*?)(?=\\s+\\w+=|$)").matcher(pairs);
        while (pair.find()) {
            boolean shown = pair.group(1).equals("title") || pair.group(1).equals("body");
            bundle.putString((shown ? "gcm.n." : "") + pair.group(1), pair.group(2));
        }
        String name = host.app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(host.app.getPackageName()), 0).get(0).serviceInfo.name;
        try {
            Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
            ((FirebaseMessagingService) Robolectric.buildService(type).create().get()).onMessageReceived(new RemoteMessage(bundle));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        NotificationManager manager = host.app.getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: " + (notification.contentView != null
                    ? String.join(" / ", Host.texts(notification.contentView.apply(host.app, null)))
                    : notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
    }

    /** Prints the current activity and its texts, and saves the screen as a PNG where it can. */
    private void show(String name) throws IOException {
        Activity activity = host.current();
        shown++;
        if (activity == null) {
            System.out.println("== no activity: the app has closed");
            return;
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println("   " + text.replaceAll("\\s*\n\\s*", " "));
        }
        HostMaps.Map map = host.map();
        if (map != null) {
            System.out.println("   --- map ---");
            for (String line : map.lines()) {
                System.out.println("   " + line);
            }
        }
        if (!RENDERS) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (dialog.isShowing()) {
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File png = new File(screens, shown + "-" + name.replaceAll("[^\\w.-]", "_") + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen: " + png + ")");
    }
}
