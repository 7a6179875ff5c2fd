/*
 * Launches MainActivity with the launcher intent against the class's local ApiServer, waits for
 * first setup and then lets the app settle, and records the first screen. It writes a PNG of the
 * window's decor view and the text of every visible TextView, one per line, under target/start
 * relative to the working directory.
 */
package ir.normeno;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.util.SettingMgr;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start (README): launches the app against the stand-in server and writes what the first
 * screen shows to target/start/screen.png and screen.txt. Run alone with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        // isInitSetup turning true marks the end of first registration. For two more seconds the
        // loop keeps idling the main looper: waitFor with an always-true condition idles once and
        // returns. This lets later answers and layout passes reach the screen before it is drawn.
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode is
        // what makes Robolectric render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            writeTexts(root, texts);
        }
        System.out.println("First screen written to " + dir.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped together with all its
     * children, and empty texts are left out.
     */
    private static void writeTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
