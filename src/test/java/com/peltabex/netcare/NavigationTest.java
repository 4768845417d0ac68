/*
 * Uses Robolectric to check that the package's launch intent starts LoginActivity with its sign-in
 * form on screen, then that MainActivity opens on its home views and that its left drawer list,
 * hidden at first, shows after a click on the menu button and is hidden again once a row is
 * picked. Rows 7 and 8 must lead to the "About NetCare" screen, with five expandable groups, and
 * to "Settings", with a change-password button. The idle, click, text and drawerRow helpers come
 * from AppTestCase.
 */
package com.peltabex.netcare;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NavigationTest extends AppTestCase {

    @Test
    public void launcherOpensTheLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.peltabex.netcare");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        for (int id : new int[]{R.id.etUsername, R.id.etPassword, R.id.cbShowPassword, R.id.signin, R.id.register, R.id.btnForgotPassword}) {
            // isShown needs the view and every ancestor to be visible and attached, so a field
            // hidden by its parent also fails here.
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void mainActivityOpensOnHomeAndItsDrawerOpensScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(activity.findViewById(R.id.btnHomeMemberInfo).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homeHeaderImageView).getVisibility());

        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertTrue(!drawer.isShown());
        click(activity, R.id.menu_btn);
        assertTrue(drawer.isShown());
        // Ten rows; the positions 7 and 8 used below depend on this order.
        assertEquals(10, drawer.getAdapter().getCount());

        drawer.performItemClick(null, 7, 7);
        idle();
        assertTrue(!drawer.isShown());
        assertEquals("About NetCare", text(activity, R.id.title_text));
        ExpandableListView about = (ExpandableListView) activity.findViewById(R.id.elvAboutNetcare);
        assertEquals(5, about.getExpandableListAdapter().getGroupCount());

        drawerRow(activity, 8);
        assertEquals("Settings", text(activity, R.id.title_text));
        assertNotNull(activity.findViewById(R.id.btnSettingsChangePassword));
    }
}
