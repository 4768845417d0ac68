/*
 * Robolectric tests of the drawer menu screens: products, events and news, the about pages with
 * FAQs and policy texts, the contact form, profile editing, password change from settings, and
 * logout. Before each test a user signs in, and each test opens its screen by drawer row index 5
 * to 9. List screens are read through their ExpandableListAdapter once shown. Some tests change
 * the stub's tables first, or afterwards read what the stub recorded: contact messages, sent mails
 * and audits.
 */
package com.peltabex.netcare;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltabex.netcare.host.constants.StaticData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuScreensTest extends AppTestCase {

    private MainActivity main;

    @Before
    public void signInFirst() {
        main = signIn("jdelacruz", "Secret1!");
    }

    /**
     * Polls until the view exists and is shown, because list screens fill in later, then returns
     * the list's adapter.
     */
    private ExpandableListAdapter list(int id) {
        await("the list", () -> main.findViewById(id) != null && main.findViewById(id).isShown());
        return ((ExpandableListView) main.findViewById(id)).getExpandableListAdapter();
    }

    /** Group header to its one child, as the screen shows them. */
    private String groups(ExpandableListAdapter adapter) {
        // Each group becomes one line of header, colon, child 0 and newline, so contains() can
        // match a whole group. Any children past 0 are left out.
        StringBuilder shown = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            shown.append(adapter.getGroup(g)).append(": ").append(adapter.getChild(g, 0)).append("\n");
        }
        return shown.toString();
    }

    @Test
    public void productsAreListedOneGroupPerCountry() {
        drawerRow(main, 5);
        String shown = groups(list(R.id.elvProductsListing));
        // Each country's products are joined into one child string, with a star before each name
        // and a line-break tag after it.
        assertTrue(shown, shown.contains("Guam: *Gold Health Plan<br/>*Silver Health Plan<br/>*Senior Care Plan<br/>\n"));
        assertTrue(shown, shown.contains("Palau: *Palau Care Plan<br/>\n"));

        // The screen builds its view again, and the products are still there.
        Fragment products = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detaching and attaching rebuilds the fragment's view without replacing the fragment, so
        // equal text shows the products survive a view rebuild.
        main.getSupportFragmentManager().beginTransaction().detach(products).attach(products).commit();
        idle();
        assertEquals(shown, groups(list(R.id.elvProductsListing)));
    }

    @Test
    public void productsOfOneCountryArrivingApartStayInOneGroup() throws Exception {
        // The extra Guam product is appended after the rows already in the table, yet the adapter
        // must still show two groups, with all four Guam products in one.
        stub.table("products").put(new JSONObject().put("strCountryName", "Guam").put("strProdName", "Travel Plan"));
        drawerRow(main, 5);
        ExpandableListAdapter adapter = list(R.id.elvProductsListing);
        assertEquals(2, adapter.getGroupCount());
        assertTrue(groups(adapter).contains("Guam: *Gold Health Plan<br/>*Silver Health Plan<br/>*Senior Care Plan<br/>*Travel Plan<br/>\n"));
    }

    @Test
    public void eventsAndNewsAreGroupedAndOtherEntriesDropped() {
        drawerRow(main, 6);
        ExpandableListAdapter adapter = list(R.id.elvEventsNews);
        assertEquals("Events", adapter.getGroup(0));
        String events = (String) adapter.getChild(0, 0);
        assertTrue(events.contains("Health Fair<br/>*Free screenings at the Hagatna clinic.<br/>05/18/2024"));
        assertTrue(events.contains("Flu Shot Drive"));
        // Entries that are neither events nor news, such as the draft notice, must not appear in
        // any group.
        assertFalse(events.contains("Draft Notice"));
        assertEquals("News", adapter.getGroup(1));
        // The news child is built through getChildView to read its styled text. The test reads
        // links[0], so the text must carry at least one URLSpan.
        View newsRow = adapter.getChildView(1, 0, true, null, (ExpandableListView) main.findViewById(R.id.elvEventsNews));
        CharSequence news = ((android.widget.TextView) newsRow.findViewById(android.R.id.text1)).getText();
        assertTrue(news.toString().contains("New Dental Network"));
        URLSpan[] links = ((Spanned) news).getSpans(0, news.length(), URLSpan.class);
        assertEquals("http://insurer-site.example/news/dental.html", links[0].getURL());
    }

    @Test
    public void aboutTabsShowTheirScreens() {
        drawerRow(main, 7);
        // The about screen opens on a list of 5 groups, and the FAQs tab shows one group for each
        // FAQS constant.
        assertEquals(5, list(R.id.elvAboutNetcare).getGroupCount());
        click(main, R.id.faqs);
        assertEquals("FAQ's", text(main, R.id.title_text));
        ExpandableListAdapter faqs = list(R.id.elvAboutNetcare);
        assertEquals(StaticData.FAQS.values().length, faqs.getGroupCount());
        ExpandableListView faqList = main.findViewById(R.id.elvAboutNetcare);
        faqList.expandGroup(StaticData.FAQS.FAQ10.ordinal());
        View answer = faqs.getChildView(StaticData.FAQS.FAQ10.ordinal(), 0, true, null, faqList);
        // Trimming before the split drops blank lines at either end, so the FAQ10 answer gives
        // exactly 4 lines, the second a bullet.
        String[] lines = ((TextView) answer.findViewById(android.R.id.text1)).getText().toString().trim().split("\n");
        assertEquals(4, lines.length);
        assertTrue(lines[1], lines[1].trim().startsWith("\u2022Eligible children ages 19 - 25"));
        click(main, R.id.privacyPolicy);
        assertTrue(text(main, R.id.tvContent).startsWith("Privacy Policy"));
        // The policy and terms texts appear on these tabs with their header and accept buttons
        // hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tvPrivacyPolicyHeader).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnAcceptPolicyAndContinue).getVisibility());
        click(main, R.id.termsAndCondition);
        assertTrue(text(main, R.id.tvContent).startsWith("Terms and Conditions"));
        assertEquals(View.GONE, main.findViewById(R.id.btnAcceptTermsAndContinue).getVisibility());
    }

    @Test
    public void contactMessageReachesTheService() {
        drawerRow(main, 7);
        click(main, R.id.contactUs);
        type(main, R.id.etContactUsEmail, "juan@example.com");
        type(main, R.id.etContactUsSubject, "Card");
        type(main, R.id.etContactUsComments, "Please send a new card.");
        click(main, R.id.btnSubmitContactUs);
        await("the notification", () -> main.getString(R.string.dialog_about_netcare_send_contact_us_success).equals(alertMessage()));
        JSONObject message = stub.contactMessages.get(0);
        assertEquals("Please send a new card.", message.optString("strComment"));
        // The entry date must be today's date in MM/dd/yyyy form, in the default time zone.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), message.optString("strEntryDate"));
    }

    private void openProfile() {
        drawerRow(main, 8);
        click(main, R.id.btnSettingsProfile);
        // Waiting for the stored email shows that the profile has loaded into the form.
        await("the profile", () -> text(main, R.id.etEmailAddress).equals("juan@example.com"));
    }

    @Test
    public void profileIsEditedAndSaved() {
        openProfile();
        assertEquals("TIN1001", text(main, R.id.etMemberNumber));
        assertEquals("Dela Cruz", text(main, R.id.etLastName));
        // The fields stay locked until Modify is pressed, which also shows the save button.
        assertFalse(main.findViewById(R.id.etEmailAddress).isEnabled());
        click(main, R.id.btnModifyProfile);
        assertTrue(main.findViewById(R.id.btnSaveProfile).isShown());
        type(main, R.id.etEmailAddress, "juan.dc@example.com");
        main.findViewById(R.id.etSecurityQuestion).requestFocus();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        idle();
        type(main, R.id.etSecretAnswer, "Adobo");
        click(main, R.id.btnSaveProfile);
        // Saving locks the fields again, and the wait ends when the save button is hidden.
        await("the fields locked", () -> !main.findViewById(R.id.btnSaveProfile).isShown());
        assertFalse(main.findViewById(R.id.etSecretAnswer).isEnabled());

        // Leaving for the change-password screen and coming back reloads the profile, so the
        // values checked next come from the stub.
        click(main, R.id.btnSettingsChangePassword);
        click(main, R.id.btnSettingsProfile);
        await("the new profile", () -> text(main, R.id.etEmailAddress).equals("juan.dc@example.com"));
        assertEquals(main.getResources().getStringArray(R.array.secret_questions)[4], text(main, R.id.etSecurityQuestion));
        assertEquals("Adobo", text(main, R.id.etSecretAnswer));
    }

    @Test
    public void failedProfileUpdateKeepsTheFieldsEditable() {
        openProfile();
        click(main, R.id.btnModifyProfile);
        // Row 0 of the users table is removed before saving, which makes the update fail. The
        // email field must stay editable so the user can retry.
        stub.table("users").remove(0);
        click(main, R.id.btnSaveProfile);
        await("the failure", () -> "Failed in Updating Profile".equals(alertMessage()));
        assertTrue(main.findViewById(R.id.etEmailAddress).isEnabled());
    }

    @Test
    public void passwordChangedFromSettingsSignsIn() {
        drawerRow(main, 8);
        click(main, R.id.btnSettingsChangePassword);
        type(main, R.id.etNewPassword, "Better2$x");
        click(main, R.id.btnSubmitChangePassword);
        // The missing confirmation is reported at once, with no wait on the service.
        assertEquals(main.getString(R.string.error_registration_confirm_new_password_required), alertMessage());
        type(main, R.id.etConfirmNewPassword, "Better2$x");
        click(main, R.id.btnSubmitChangePassword);
        await("the success alert", () -> main.getString(R.string.dialog_settingsmenu_change_password_success).equals(alertMessage()));
        // On success, mail goes to the profile's email address. Closing the alert finishes the
        // main activity, and the new password then signs in.
        assertEquals("juan@example.com", stub.sentMails.get(0));
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        signIn("jdelacruz", "Better2$x");
    }

    @Test
    public void logoutAsksAndReturnsToTheLoginForm() {
        drawerRow(main, 9);
        assertEquals("Do you wish to logout?", alertMessage());
        pressAlertButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        // Row 9 asks to log out. The negative button keeps the main activity, and the positive one
        // finishes it and later adds an audit whose strModule is Logout.
        drawerRow(main, 9);
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        await("the logout audit", () -> {
            // Every audit is scanned, since other audits may come before the logout entry.
            for (JSONObject audit : stub.audits) if (audit.optString("strModule").equals("Logout")) return true;
            return false;
        });
    }
}
