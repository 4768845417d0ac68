package com.peltabex.netcare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: starts the web service stand-in, points the app at it, launches the
 * manifest's launcher activity on Robolectric and prints what its first screen shows.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets pending main-thread work run before anything is printed.
        idle();
        System.out.println("NetCare started, web service stand-in at " + stub.baseUrl());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Hidden views and everything below them are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field prints its hint in brackets instead.
            String shown = tv.getText().length() > 0 ? tv.getText().toString() : "[" + tv.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
