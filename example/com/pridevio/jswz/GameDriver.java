package com.pridevio.jswz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.custom.CustProgressDialog;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.statistics.util.Util;
import com.solsavio.gamesdk.utils.SolsaVioThreadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Plays the example game under Robolectric as a player would: runs GameActivity's steps, lets the SDK's
 * background work come back, opens the activities it starts (and closes them when they finish, handing
 * their result to the one that started them), and types and clicks on the top screen.
 */
public class GameDriver {

    public final ActivityController<GameActivity> controller;
    public final GameActivity game;
    /** The activity on top: the game, or the last one the SDK started. */
    public Activity top;
    /** The open activities, the game first, and the intents that started them. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> starts = new ArrayList<>();
    /** When a step last asked for login or pay: the SDK ignores another within half a second (a double tap). */
    private static long lastAsked;

    public GameDriver() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        if (System.getProperty("channel") != null) {
            channel(System.getProperty("channel"));
        }
        // Robolectric gives each test new windows and restarts its clock, while the SDK's statics live on: a
        // new game gets a new floating button (the last one shows in the last test's windows) and forgets the
        // last tap's time (a later one than now would take every tap for a double tap).
        forget(GrFloatView.class, "mInstance", null);
        forget(Util.class, "mLastClickTime", 0L);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        top = game;
        stack.add(controller);
        starts.add(null);
    }

    /** Makes the manifest's SOLSAVIO_CHANNEL_KEY this channel's key (the manifest says "GRSDK", the own platform). */
    public static void channel(String key) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("SOLSAVIO_CHANNEL_KEY", key);
    }

    private static void forget(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs one step and settles: GameActivity's own steps, "login ACCOUNT PASSWORD" through the login dialog
     * (the open one, else a new one; "connect login ACCOUNT PASSWORD" through the connector's), "type ID TEXT"
     * and "click ID" on the top screen (else the topmost window that has it) by resource id name, "back" to close
     * it, "install PACKAGE" to have an app (e.g. a payment app) on the device, "float" to tap the floating button,
     * "row LIST N" to tap row N of a list.
     */
    public void step(String... words) {
        if ("login".equals(words[0]) || "pay".equals(words[0])) {
            try {
                Thread.sleep(Math.max(0, lastAsked + 600 - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                return;
            }
            lastAsked = System.currentTimeMillis();
        }
        if ("login".equals(words[0]) && words.length == 3) {
            if (!(ShadowDialog.getLatestDialog() instanceof GrLoginDialog && ShadowDialog.getLatestDialog().isShowing())) {
                game.run("login");
                settle();
            }
            type("solsavio_account_login_account", words[1]);
            type("solsavio_account_login_password", words[2]);
            click("solsavio_account_login_log");
        } else if ("connect".equals(words[0]) && "login".equals(words[1]) && words.length == 4) {
            game.run("connect", "login");
            settle();
            type("solsavio_account_login_account", words[2]);
            type("solsavio_account_login_password", words[3]);
            click("solsavio_account_login_log");
        } else if ("install".equals(words[0])) {
            PackageInfo app = new PackageInfo();
            app.packageName = words[1];
            shadowOf(game.getPackageManager()).installPackage(app);
        } else if ("float".equals(words[0])) {
            GrFloatView.getInstance().getContentView().findViewById(R.id.img_floatwindows).performClick();
        } else if ("row".equals(words[0])) {
            ListView list = (ListView) find(words[1]);
            int row = Integer.parseInt(words[2]);
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        } else if ("type".equals(words[0])) {
            type(words[1], words[2]);
        } else if ("click".equals(words[0])) {
            click(words[1]);
        } else if ("back".equals(words[0])) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else {
            game.run(words);
        }
        settle();
    }

    /**
     * Runs the main looper until the SDK's background work (its thread pool, AsyncTasks and plain threads) has
     * come back, opens the activities it starts and runs the services it starts.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            int open = stack.size();
            if (next != null && next.getComponent() != null) {
                try {
                    stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup());
                    starts.add(next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("started outside the game: " + next);
                }
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                try {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                            .asSubclass(Service.class), service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("started outside the game: " + service);
                }
            }
            int last = stack.size() - 1;
            if (last > 0 && stack.get(last).get().isFinishing()) {
                Activity done = stack.get(last).pause().get();
                if (shadowOf(done).getResultIntent() != null) {
                    shadowOf(stack.get(last - 1).get()).receiveResult(starts.get(last),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.remove(last).stop().destroy();
                starts.remove(last);
            }
            top = stack.get(stack.size() - 1).get();
            quiet = busy() || next != null || stack.size() != open ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean busy() {
        if (((ThreadPoolExecutor) SolsaVioThreadManager.THREAD_POOL_EXECUTOR).getActiveCount() > 0
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && thread.isAlive()) {
                return true;
            }
        }
        // a task handed to a pool thread that has not started yet shows only as the SDK's spinner on top
        return dialog() instanceof CustProgressDialog;
    }

    /** The top window: the top activity's showing dialog, else the top activity. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    /** The last dialog shown that still shows (the latest, else an earlier one), if it is over the top activity. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = ShadowDialog.getShownDialogs().size() - 1; (dialog == null || !dialog.isShowing()) && i >= 0; i--) {
            dialog = ShadowDialog.getShownDialogs().get(i);
        }
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == top ? dialog : null;
    }

    public View find(String idName) {
        int id = game.getResources().getIdentifier(idName, "id", game.getPackageName());
        View view = screen().findViewById(id);
        // then the other windows (popups: the floating button, its menu), the last shown first
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; view == null && i >= 0; i--) {
            view = windows.get(i).findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on the screen: " + describe(screen()));
        }
        return view;
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    public void click(String idName) {
        find(idName).performClick();
    }

    /** The texts the view shows, in order. */
    public static String describe(View view) {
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

    /** Draws the view into a PNG file. */
    public static void save(View view, File file) throws Exception {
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
