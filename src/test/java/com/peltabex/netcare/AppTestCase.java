package com.peltabex.netcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.peltabex.netcare.host.RequestDispatcher;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.managers.RequestManager;
import com.peltabex.netcare.stubs.WebServiceStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the web service stand-in, with the app's settings pointed at it, back at its
 * seed data, and the app's singletons afresh for each test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Started once, when the class loads, and shared by every test. reset() brings back its seed
     * data before each test.
     */
    protected static final WebServiceStub stub = startStub();

    /** The controller of the MainActivity that the last sign-in opened. */
    protected static ActivityController<MainActivity> mainController;

    static WebServiceStub startStub() {
        try {
            WebServiceStub stub = new WebServiceStub();
            // Set at class load, so the properties are in place before the first activity is
            // built.
            System.setProperty("netcare.base.url", stub.baseUrl());
            System.setProperty("netcare.directions.url", stub.directionsUrl());
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetSingletons() throws Exception {
        stub.reset();
        // Each class must keep a static field named "instance". Clearing it makes the next
        // getInstance build a fresh object for this test's Application instead of keeping the last
        // test's.
        for (Class<?> c : new Class<?>[]{RequestDispatcher.class, SharedPreferenceHelper.class, RequestManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Signs in through the login form and opens the MainActivity that the sign-in starts. */
    protected static MainActivity signIn(LoginActivity login, String username, String password) {
        type(login, R.id.etUsername, username);
        type(login, R.id.etPassword, password);
        click(login, R.id.signin);
        // The sign-in answer arrives through Volley off the main thread, so this polls until an
        // activity has been started.
        await("MainActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Robolectric only records the started intent. MainActivity is built from it here, and the
        // controller is kept so tests can recreate it.
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        idle();
        return mainController.get();
    }

    protected static MainActivity signIn(String username, String password) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), username, password);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view the way a finger does, then lets the main thread catch up. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the resource name rather than a NullPointerException.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    /** Focuses a date field, then sets the date in the picker that opens. */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        // The picker opens on focus, not on click. updateDate takes a 0-based month.
        activity.findViewById(id).requestFocus();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the drawer with the menu button and picks a row. */
    protected static void drawerRow(MainActivity main, int position) {
        click(main, R.id.menu_btn);
        ((android.widget.ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Waits until the condition holds, letting the main thread run Volley's answers. */
    protected static void await(String what, Condition condition) {
        // Gives up after 10 seconds, checking every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            try {
                // A RuntimeException counts as not yet, such as a view that is not found yet. Only
                // the deadline fails the test.
                if (condition.holds()) return;
            } catch (RuntimeException notYet) {
                // the screen is not there yet
            }
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected interface Condition {
        boolean holds();
    }

    /** The message of the newest dialog, when it is an alert that still shows. */
    protected static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the newest dialog is not an alert or has been dismissed.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void pressAlertButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }
}
