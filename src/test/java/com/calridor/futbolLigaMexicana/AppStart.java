package com.calridor.futbolLigaMexicana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.UpdateServer;

/**
 * The start command (README): the host's part only. Starts the update-server stand-in, points the
 * app's updateURL setting at it, launches SplashscreenActivity as the launcher intent would and runs
 * the main looper; each window the app shows is written to target/start/ as a PNG screenshot and a
 * text file of what it shows. A setup dialog is answered with its own continue button, as a user
 * keeping the preselected choices would; each activity the app starts is started in turn, until
 * one starts nothing more. Not part of `mvn test` (surefire excludes it); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File out = new File("target/start");
    private int windows = 0;

    @Test
    public void start() throws Exception {
        UpdateServer server = UpdateServer.start(0, Path.of("stubs/server/season.txt"));
        out.mkdirs();
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("updateURL", "http://127.0.0.1:" + server.port() + "/").commit();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ctx, SplashscreenActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
        Dialog answered = null;
        long deadline = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < deadline) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                write(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                dialog.findViewById(R.id.continue_button).performClick();
                answered = dialog;
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                // a system screen (a permission prompt): not the app's window
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null && !activity.isFinishing()) {
                break;
            }
            if (next != null) {
                write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        server.stop();
    }

    /** Runs what the main looper holds, with a little real time for the app's threads and network. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void write(View root, String name) throws Exception {
        String file = String.format("%02d-%s", ++windows, name);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter text = new PrintWriter(new File(out, file + ".txt"), "UTF-8")) {
            texts(root, text);
        }
        System.out.println("window " + file + ": " + new File(out, file + ".png").getPath());
    }

    private static void texts(View view, PrintWriter text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
