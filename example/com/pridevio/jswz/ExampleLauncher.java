package com.pridevio.jswz;

import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.solsavio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Starts the example game under Robolectric against the server stand-in and runs the steps given in the
 * system property "steps" (comma separated; see GameDriver.step), e.g.
 * {@code mvn test -Dtest=ExampleLauncher -Dsteps="init,login demo 123456,pay 600,logout"}.
 * After each step it prints what the game was told and what the top screen (and a popup over it) shows, and
 * saves a screenshot under target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        Server server = Server.start();
        GameDriver driver = new GameDriver();
        String[] steps = System.getProperty("steps", "init").split(",");
        for (int i = 0; i < steps.length; i++) {
            String[] words = steps[i].trim().split("\\s+");
            System.out.println("step: " + String.join(" ", words));
            int seen = driver.game.events.size();
            int toasts = ShadowToast.shownToastCount();
            driver.step(words);
            for (String line : driver.game.events.subList(seen, driver.game.events.size())) {
                System.out.println("  -> " + line);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("  screen: " + GameDriver.describe(driver.screen()));
            GameDriver.save(driver.screen(), new File("target/example", (i + 1) + "-" + words[0] + ".png"));
            // a popup shown last (the floating button's menu, a gift code) over the screen
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            View popup = windows.get(windows.size() - 1);
            if (popup.getRootView() != driver.screen().getRootView()
                    && popup.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) popup.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                System.out.println("  popup: " + GameDriver.describe(popup));
                GameDriver.save(popup, new File("target/example", (i + 1) + "-" + words[0] + "-popup.png"));
            }
        }
        server.stop();
    }
}
