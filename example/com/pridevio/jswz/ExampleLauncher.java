package com.pridevio.jswz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the example game under Robolectric against the server stand-in and runs the steps given in the
 * system property "steps" (comma separated), e.g.
 * {@code mvn test -Dtest=ExampleLauncher -Dsteps="init,login demo 123456,pay 6,logout"}.
 * Besides GameActivity's own steps: "login ACCOUNT PASSWORD" logs in through the login dialog,
 * "type ID TEXT" and "click ID" work on the top screen by resource id name, "back" closes it.
 * After each step it prints what the game was told and what the top screen shows, and saves a
 * screenshot under target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

    private GameActivity game;
    private Activity top;

    @Test
    public void run() throws Exception {
        Server server = Server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        top = game;
        String[] steps = System.getProperty("steps", "init").split(",");
        for (int i = 0; i < steps.length; i++) {
            String[] words = steps[i].trim().split("\\s+");
            int seen = game.events.size();
            step(words);
            settle();
            for (String line : game.events.subList(seen, game.events.size())) {
                System.out.println("  -> " + line);
            }
            System.out.println("  screen: " + describe(screen()));
            save(screen(), new File("target/example", (i + 1) + "-" + words[0] + ".png"));
        }
        server.stop();
    }

    private void step(String[] words) {
        System.out.println("step: " + String.join(" ", words));
        if ("login".equals(words[0]) && words.length == 3) {
            game.run("login");
            settle();
            type("solsavio_account_login_account", words[1]);
            type("solsavio_account_login_password", words[2]);
            click("solsavio_account_login_log");
        } else if ("type".equals(words[0])) {
            type(words[1], words[2]);
        } else if ("click".equals(words[0])) {
            click(words[1]);
        } else if ("back".equals(words[0])) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top.onBackPressed();
            }
        } else {
            game.run(words);
        }
    }

    /** Runs the main looper until the SDK's background work has come back, and opens started activities. */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    top = Robolectric.buildActivity(type, next).setup().get();
                    System.out.println("  opened " + type.getSimpleName());
                } catch (ClassNotFoundException e) {
                    System.out.println("  started outside the game: " + next);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = game.getResources().getIdentifier(idName, "id", game.getPackageName());
        View view = screen().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on the screen: " + describe(screen()));
        }
        return view;
    }

    private void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    private void click(String idName) {
        find(idName).performClick();
    }

    /** The texts the screen shows, in order. */
    private static String describe(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
