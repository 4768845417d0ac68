package com.peltabex.netcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.peltabex.netcare.host.RequestDispatcher;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.managers.RequestManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.fail;

/**
 * Shared set-up: the app's singletons start afresh for each test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{RequestDispatcher.class, SharedPreferenceHelper.class, RequestManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view the way a finger does, then lets the main thread catch up. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Waits until the condition holds, letting the main thread run Volley's answers. */
    protected static void await(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            try {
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
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void pressAlertButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }
}
