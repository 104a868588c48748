/*
 * Runs the app's launcher activity under Robolectric the way a host would. launch resolves that
 * activity from the manifest, start builds it and idles the looper, print dumps its view tree, and
 * save writes the bitmap from draw to a PNG. With the launch.window property set, window keeps the
 * test thread in a polling loop. A Swing mouse listener queues each press and release pair, the
 * loop turns each pair into a down, move and up touch, follows started activities through a back
 * stack, and repaints the label using image after each pass.
 */
package hai.lior.mazeme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the host's part under Robolectric and no more. It starts the manifest's launcher activity, prints
 * its view tree and saves target/launch.png; with -Dlaunch.window=true (under a display) it shows the screen in a
 * window, brings up its surfaces and passes mouse presses and drags on as touches, following the activities the app
 * starts.
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Frames run only as the clock moves on, so the endless confetti of some panels cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first match and throws on an empty list, so the package must declare a
        // launcher activity.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // Keeps the action, category and package of main and adds the resolved class, so start can
        // read an explicit component name.
        Intent intent = new Intent(main).setClassName(context, info.activityInfo.name);
        Activity activity = start(intent);
        print(activity.getWindow().getDecorView(), "");
        File png = new File("target/launch.png");
        save(activity, png);
        System.out.println("Saved " + png.getAbsolutePath());
        if (Boolean.getBoolean("launch.window")) {
            window(activity);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; window checks getComponent for null before calling this.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the simulated clock by 100 ms and runs what falls due in that time, so the
        // paused choreographer gets that much time for frames.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static void print(View view, String indent) {
        // Ids of zero or less, such as View.NO_ID, print nothing; positive ones print as their
        // resource entry name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        // Each depth adds two spaces; a visible TextView with id playBtn and text Play one level
        // down prints as "  TextView #playBtn "Play"".
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, and createBitmap rejects a zero width or height, so
        // the activity must already be laid out, as setup in start ensures.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Activity activity, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static BufferedImage image(Activity activity) {
        Bitmap bitmap = draw(activity);
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int in the same layout as TYPE_INT_ARGB, so each
                // pixel is copied unchanged.
                image.setRGB(x, y, bitmap.getPixel(x, y));
            }
        }
        return image;
    }

    /** The host's part for a shown window: its surfaces come up at their laid-out size. */
    private static void showSurfaces(View view) {
        if (view instanceof SurfaceView) {
            // Emits surfaceChanged with the view's laid-out size, so callbacks on that view's
            // holder receive a real size.
            shadowOf((SurfaceView) view).getFakeSurfaceHolder()
                    .emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                showSurfaces(group.getChildAt(i));
            }
        }
    }

    /** Shows the screen in a Swing window; presses become touches, run here on Robolectric's main thread. */
    private static void window(Activity first) throws Exception {
        // Must be set before the JLabel and JFrame are created below, otherwise AWT refuses to
        // open a window.
        System.setProperty("java.awt.headless", "false");
        LinkedBlockingQueue<int[]> presses = new LinkedBlockingQueue<>();
        JLabel label = new JLabel(new ImageIcon(image(first)));
        JFrame frame = new JFrame("Maze");
        // Builds the UI on the Swing event thread and blocks until the frame is shown, so the
        // listener is attached before any click can arrive.
        SwingUtilities.invokeAndWait(() -> {
            label.addMouseListener(new MouseAdapter() {
                // Holds the press point until its release; each queued entry is {downX, downY,
                // upX, upY} in label pixels, and these are dispatched unchanged as screen pixels.
                int[] down;

                @Override
                public void mousePressed(MouseEvent e) {
                    down = new int[] {e.getX(), e.getY()};
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    presses.add(new int[] {down[0], down[1], e.getX(), e.getY()});
                }
            });
            // Closing the window disposes the frame, which makes isDisplayable false and ends the
            // loop below.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(label);
            frame.pack();
            frame.setVisible(true);
        });
        ArrayDeque<Activity> back = new ArrayDeque<>();
        Activity activity = first;
        showSurfaces(activity.getWindow().getDecorView());
        while (frame.isDisplayable()) {
            // Waits up to 30 ms of real time, and the next line advances the simulated clock by 30
            // ms, so app time roughly follows the wall clock.
            int[] press = presses.poll(30, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
            if (press != null) {
                long now = SystemClock.uptimeMillis();
                View root = activity.getWindow().getDecorView();
                // A press at (100, 200) released at (100, 260) becomes a down at (100, 200), a
                // move 50 ms later to (100, 260) and an up there at 100 ms; a plain click gives a
                // zero-length move.
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, press[0], press[1], 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, press[2], press[3], 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, press[2], press[3], 0));
                // Lets the handlers that the touch posts, such as clicks, run before this pass
                // checks for a started activity.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // Picked up on every pass: a list posts its item click, so a start may come after the press's idling.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Saves the current activity so that it is shown again once the new one finishes.
                back.push(activity);
                activity = start(next);
                showSurfaces(activity.getWindow().getDecorView());
            }
            // If the first activity finishes, the loop ends and the frame is disposed; otherwise
            // the previous activity from the stack takes over.
            if (activity.isFinishing()) {
                if (back.isEmpty()) {
                    break;
                }
                activity = back.pop();
            }
            // Drawn on the test thread, so only the finished BufferedImage passes to the Swing
            // thread; pack resizes the frame if the new screen's size differs.
            BufferedImage shown = image(activity);
            SwingUtilities.invokeLater(() -> {
                label.setIcon(new ImageIcon(shown));
                frame.pack();
            });
        }
        frame.dispose();
    }
}
