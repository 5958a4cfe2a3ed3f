/*
 * Runs the app's start-up path once and prints where it lands instead of asserting anything. It
 * starts the local catalog server, sets up the splash activity, waits for the activity the splash
 * launches, builds that activity from the launching Intent and prints the visible texts of its
 * view tree. When the system property code is set and the screen reached is the activation screen,
 * it fills in the code with the first and last properties, clicks login and prints the toast that
 * comes back. The server is stopped in a finally block, so a failed wait doesn't leave it running.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import catalogserver.CatalogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a phone does (README): the service stand-in, then IntelliApp and the launcher
 * SplashPageActivity under Robolectric; prints the screen reached and its visible texts. With
 * -Dcode=... -Dfirst=... -Dlast=... it also tries that activation code and prints the answer.
 * Not part of the test run (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CatalogServer server = AppTestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(SplashPageActivity.class).setup();
            Intent[] next = new Intent[1];
            idleUntil("the next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView(), "  ");
            String code = System.getProperty("code");
            // The code property is ignored unless the activation screen was reached.
            if (code != null && screen instanceof AuthenticationActivity) {
                ((EditText) screen.findViewById(R.id.edittext_dealer_code)).setText(code);
                ((EditText) screen.findViewById(R.id.edittext_username)).setText(System.getProperty("first", ""));
                ((EditText) screen.findViewById(R.id.edittext_password)).setText(System.getProperty("last", ""));
                // Resetting toasts makes the wait below see only a toast raised by this click, not
                // one left from start-up.
                ShadowToast.reset();
                screen.findViewById(R.id.button_login).performClick();
                idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
                System.out.println("Activation code " + code + ": " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first; a hidden view is skipped with its whole subtree. A TextView
     * prints its text, else its hint in brackets, else nothing, and the indent is passed on
     * unchanged, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
