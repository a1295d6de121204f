// Stands in for the Android device: runs the app under Robolectric from its launcher activity,
// SplashScreen, with the main looper and its timers kept in step with real time, and reads the
// commands of a person at the screen (or a bump bar) on standard input:
//   tap ID [N]          click the (N-th, from 0) view with that id name in the topmost window, or,
//                       as a finger does, its nearest clickable ancestor when it isn't clickable
//   long ID [N]         long-press it (or its nearest long-clickable ancestor)
//   key CODE[+CODE] [DEV] [long]  a key as a bump bar sends it (device id DEV, default 1), long:
//                       held; A+B presses two keys together
//   keyboard on|off     attach or detach a hardware keyboard (a configuration change)
//   dump                print the texts of the topmost window (activity or dialog) by view id
//   png FILE            save a PNG of the topmost window
//   wait MS             let MS milliseconds pass
//   quit
// Like a device, it keeps the app's databases between starts, in target/device-data (delete that
// folder for a new device). Toasts are printed as they appear. When the app ends its process (CrashReportHandler after an
// uncaught exception), the device keeps running and shows the activity the app started last.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.kitchenmonitor.SplashScreen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceStandIn {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private long last;
    private int toastsSeen;
    private static volatile boolean quitting;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                if (!quitting) {
                    System.out.println("device: the app ended its process (exit " + status + ")");
                    throw new SecurityException("exit " + status);
                }
            }
        });
        Result result = JUnitCore.runClasses(DeviceStandIn.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        quitting = true;
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.add(line);
                }
            } catch (Exception ignored) {
            }
            input.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        last = System.currentTimeMillis();
        File databases = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
        File kept = new File("target/device-data");
        copyFiles(kept, databases);
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup());
        System.out.println("device: started " + databases);
        while (true) {
            String line = input.poll(20, TimeUnit.MILLISECONDS);
            step();
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("quit")) {
                    break;
                }
                command(w);
            } catch (Exception e) {
                System.out.println("device: " + line + ": " + e);
            }
            step();
            System.out.flush();
        }
        copyFiles(databases, kept);
        System.out.println("device: quit");
    }

    private static void copyFiles(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Runs the main looper up to the real time, follows started and finished activities, prints new toasts. */
    private void step() {
        long now = System.currentTimeMillis();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - last)));
        } catch (RuntimeException uncaught) {
            // As on a device, an exception on the main thread goes to the app's default handler.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler == null) {
                throw uncaught;
            }
            try {
                handler.uncaughtException(Thread.currentThread(), uncaught);
            } catch (SecurityException exited) {
            }
        }
        last = now;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty()) {
                    stack.peek().pause();
                }
                stack.push(Robolectric.buildActivity(type, next).setup());
                System.out.println("device: activity " + type.getSimpleName());
            } catch (ClassNotFoundException e) {
                System.out.println("device: no activity " + next);
            }
        }
        boolean topFinished = !stack.isEmpty() && stack.peek().get().isFinishing();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                System.out.println("device: finished " + controller.get().getClass().getSimpleName());
                if (controller == stack.peek()) {
                    controller.pause();
                }
                stack.remove(controller);
                controller.stop().destroy();
            }
        }
        if (topFinished && !stack.isEmpty()) {
            stack.peek().resume();
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            String text = toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + text.trim());
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                under(find(w), false).performClick();
                break;
            case "long":
                under(find(w), true).performLongClick();
                break;
            case "key":
                key(w[1].split("\\+"), w.length > 2 ? Integer.parseInt(w[2]) : 1, w.length > 3 && w[3].equals("long"));
                break;
            case "keyboard":
                Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
                config.keyboard = w[1].equals("on") ? Configuration.KEYBOARD_QWERTY : Configuration.KEYBOARD_NOKEYS;
                config.hardKeyboardHidden = w[1].equals("on") ? Configuration.HARDKEYBOARDHIDDEN_NO : Configuration.HARDKEYBOARDHIDDEN_YES;
                stack.peek().configurationChange(config);
                break;
            case "dump":
                System.out.println("--- " + topName());
                System.out.print(texts(top()));
                System.out.println("---");
                break;
            case "png":
                View root = top();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("device: saved " + w[1]);
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(w[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                    step();
                }
                break;
            default:
                System.out.println("device: unknown command " + w[0]);
        }
    }

    private void key(String[] codes, int device, boolean held) {
        long time = SystemClock.uptimeMillis();
        List<KeyEvent> events = new ArrayList<>();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            for (String code : codes) {
                events.add(new KeyEvent(time, time, action, Integer.parseInt(code), 0, 0, device, 0,
                        held && action == KeyEvent.ACTION_DOWN ? KeyEvent.FLAG_LONG_PRESS : 0));
            }
        }
        Dialog dialog = topDialog();
        for (KeyEvent event : events) {
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else {
                stack.peek().get().dispatchKeyEvent(event);
            }
        }
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity activity = stack.peek().get();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog of an activity further down the stack is hidden under the top activity.
            Activity owner = shown.get(i).getOwnerActivity();
            if (shown.get(i).isShowing() && (owner == null || owner == activity)) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View top() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
    }

    private String topName() {
        Dialog dialog = topDialog();
        return stack.peek().get().getClass().getSimpleName() + (dialog != null ? " / dialog" : "");
    }

    private View find(String[] w) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(w[1], "id", "com.custom.kitchenmonitor");
        List<View> found = new ArrayList<>();
        collect(top(), id, found);
        int index = w.length > 2 ? Integer.parseInt(w[2]) : 0;
        if (id == 0 || index >= found.size()) {
            throw new IllegalArgumentException("no view " + w[1] + (w.length > 2 ? " " + w[2] : ""));
        }
        return found.get(index);
    }

    // As a finger does: a view that doesn't take the (long) click hands it to its nearest ancestor that does.
    private static View under(View view, boolean longPress) {
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (longPress ? target.isLongClickable() : target.isClickable()) {
                return target;
            }
        }
        return view;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = "-";
            if (view.getId() != View.NO_ID) {
                try {
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException notAResource) {
                }
            }
            out.append(name).append(": ").append(((TextView) view).getText().toString().replace('\n', '|')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
