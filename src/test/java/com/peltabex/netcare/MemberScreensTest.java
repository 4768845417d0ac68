/*
 * Robolectric tests of the member screens reached after sign-in: home buttons and drawer
 * navigation, the ID card and dependents, claims by date range, and deductible balances. Each test
 * signs in as a stub user and opens a screen through a home button or a drawer row index, then
 * reads field text. Content that loads later is polled with await. Two tests switch the default
 * locale to Korean around a load and restore it in a finally block.
 */
package com.peltabex.netcare;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MemberScreensTest extends AppTestCase {

    @Test
    public void homeButtonsDrawerRowsAndBackNavigate() {
        MainActivity main = signIn("jdelacruz", "Secret1!");
        assertTrue(main.findViewById(R.id.homeHeaderImageView).isShown());
        click(main, R.id.btnHomeClaimsUpdate);
        assertTrue(main.findViewById(R.id.btnClaimsUpdateSubmit).isShown());
        drawerRow(main, 0);
        click(main, R.id.btnHomeMemberInfo);
        assertTrue(main.findViewById(R.id.cardFace).isShown());
        drawerRow(main, 0);
        click(main, R.id.btnHomeFindProvider);
        await("the provider search", () -> text(main, R.id.etCountry).equals("Guam"));

        // Drawer row i must show the view screens[i]. For example, row 3 shows the family
        // deductible field and row 8 the settings profile button.
        int[] screens = {R.id.btnHomeMemberInfo, R.id.cardFace, R.id.btnClaimsUpdateSubmit, R.id.etFamilyDeductible,
                R.id.btnFindProviderSearch, R.id.elvProductsListing, R.id.elvEventsNews, R.id.elvAboutNetcare, R.id.btnSettingsProfile};
        View drawer = main.findViewById(R.id.left_drawer);
        for (int row = 0; row < screens.length; row++) {
            int screen = screens[row];
            drawerRow(main, row);
            // Picking a row closes the drawer before the chosen screen has loaded.
            assertFalse(drawer.isShown());
            await("drawer row " + row, () -> main.findViewById(screen).isShown());
        }
        // The first tap opens the drawer and the second closes it.
        click(main, R.id.menu_btn);
        click(main, R.id.menu_btn);
        assertFalse(drawer.isShown());

        drawerRow(main, 0);
        // Back on the home screen asks to log out rather than leaving.
        main.onBackPressed();
        idle();
        assertEquals("Do you wish to logout?", alertMessage());
    }

    @Test
    public void idCardShowsTheMemberTurnsOverAndZooms() {
        MainActivity main = signIn("jdelacruz", "Secret1!");
        // The service's dates carry English AM/PM markers, whatever the phone's language.
        Locale phone = Locale.getDefault();
        // The default locale is JVM-wide, so the finally block restores it even when the assertion
        // fails, keeping it from leaking into later tests.
        Locale.setDefault(Locale.KOREA);
        try {
            click(main, R.id.btnHomeMemberInfo);
            assertEquals("Effective Date: 01/01/2024", text(main, R.id.tvFragmentMemberInfoMemberEffectiveDate));
        } finally {
            Locale.setDefault(phone);
        }
        assertEquals("Juan S. Dela Cruz", text(main, R.id.tvFragmentMemberInfoMemberName));
        assertEquals("Gold Plan", text(main, R.id.tvFragmentMemberInfoMemberPlanName));
        assertEquals("Member #: TIN1001", text(main, R.id.tvFragmentMemberInfoMemberNumber));
        assertEquals("MEDICAL/DENTAL", text(main, R.id.tvFragmentMemberInfoMemberMedicalCoverage));
        assertNotNull(((ImageView) main.findViewById(R.id.ivQRCode)).getDrawable());
        assertFalse(main.findViewById(R.id.imageViewExpired).isShown());

        View face = main.findViewById(R.id.cardFace);
        // A long press arms the zoom: the following move scales the card to 2.5 and lifting the
        // finger brings it back to 1.
        face.performLongClick();
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals(2.5f, face.getScaleX(), 0f);
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1f, face.getScaleX(), 0f);

        // The click starts a flip animation on the container. The test drives it by hand: it
        // initializes the animation with a 100 by 60 size and parent, then asks for
        // transformations at the start and at start plus duration. After that the face is gone and
        // the back is visible.
        face.performClick();
        Animation flip = main.findViewById(R.id.cardContainer).getAnimation();
        flip.initialize(100, 60, 100, 60);
        long now = SystemClock.uptimeMillis();
        flip.getTransformation(now, new Transformation());
        flip.getTransformation(now + flip.getDuration(), new Transformation());
        assertEquals(View.GONE, face.getVisibility());
        assertTrue(main.findViewById(R.id.cardBack).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expiredCoverageShowsTheBadgeAndOnlyItsFlags() {
        // For this expired user, the coverage line lists only the flags set on the record, the
        // badge shows, and the dependents layout stays empty after loading.
        MainActivity main = signIn("asmith", "Expired1!");
        click(main, R.id.btnHomeMemberInfo);
        assertEquals("DENTAL/VISION", text(main, R.id.tvFragmentMemberInfoMemberMedicalCoverage));
        assertTrue(main.findViewById(R.id.imageViewExpired).isShown());

        click(main, R.id.dependents);
        await("the dependents screen", () -> main.findViewById(R.id.layoutDependents).isShown());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.layoutDependents)).getChildCount());
    }

    @Test
    public void dependentsTabShowsOneCardPerDependent() {
        MainActivity main = signIn("jdelacruz", "Secret1!");
        click(main, R.id.btnHomeMemberInfo);
        click(main, R.id.dependents);
        // Four children are awaited, and the second card is read at index 2.
        await("the dependents", () -> ((ViewGroup) main.findViewById(R.id.layoutDependents)).getChildCount() == 4);
        ViewGroup cards = main.findViewById(R.id.layoutDependents);
        View first = cards.getChildAt(0), second = cards.getChildAt(2);
        assertEquals("Maria R. Dela Cruz", ((TextView) first.findViewById(R.id.tvFragmentMemberInfoMemberName)).getText().toString());
        assertEquals("Member #: M-1001-01", ((TextView) first.findViewById(R.id.tvFragmentMemberInfoMemberNumber)).getText().toString());
        assertEquals("MEDICAL/VISION", ((TextView) first.findViewById(R.id.tvFragmentMemberInfoMemberMedicalCoverage)).getText().toString());
        assertEquals("Effective Date: 02/01/2024", ((TextView) first.findViewById(R.id.tvFragmentMemberInfoMemberEffectiveDate)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.imageViewExpired).getVisibility());
        // The expired badge is set per card, so the first card hides it while the second shows it
        // along with all four coverage flags.
        assertEquals(View.VISIBLE, second.findViewById(R.id.imageViewExpired).getVisibility());
        assertEquals("MEDICAL/DENTAL/VISION/DRUGS", ((TextView) second.findViewById(R.id.tvFragmentMemberInfoMemberMedicalCoverage)).getText().toString());
    }

    @Test
    public void claimsInTheChosenRangeAreListed() {
        MainActivity main = signIn("jdelacruz", "Secret1!");
        click(main, R.id.btnHomeClaimsUpdate);
        // Months are zero-based, so 0 is January and 2 is March, and the fields show the dates as
        // day, short month name and year.
        pickDate(main, R.id.etClaimsUpdateDateFrom, 2024, 0, 1);
        pickDate(main, R.id.etClaimsUpdateDateTo, 2024, 2, 31);
        assertEquals("01-Jan-2024", text(main, R.id.etClaimsUpdateDateFrom));
        assertEquals("31-Mar-2024", text(main, R.id.etClaimsUpdateDateTo));
        // The phone is set to a language whose AM/PM markers are not the service's.
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        // The list is fetched before the try block so the await lambda can read it.
        ListView list = main.findViewById(R.id.lvClaimsUpdate);
        try {
            click(main, R.id.btnClaimsUpdateSubmit);
            await("the claims", () -> list.getAdapter() != null);
        } finally {
            Locale.setDefault(phone);
        }
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is built with a null convertView, so the adapter inflates a fresh row to read.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Island Dental Care", ((TextView) row.findViewById(R.id.tvClaimsUpdateRowItemProvider)).getText().toString());
        assertEquals("85.50", ((TextView) row.findViewById(R.id.tvClaimsUpdateRowItemChargeAmount)).getText().toString());
        assertEquals("03/22/2024", ((TextView) row.findViewById(R.id.tvClaimsUpdateRowItemServiceDate)).getText().toString());
    }

    @Test
    public void deductibleShowsBalancesWithTwoDecimals() {
        MainActivity main = signIn("jdelacruz", "Secret1!");
        drawerRow(main, 3);
        await("the deductible", () -> text(main, R.id.etIndividualDeductible).length() > 0);
        assertEquals("1500.00", text(main, R.id.etIndividualDeductible));
        assertEquals("1187.50", text(main, R.id.etIndividualRemainingBalance));
        assertEquals("3000.00", text(main, R.id.etFamilyDeductible));
        assertEquals("-250.75", text(main, R.id.etFamilyRemainingBalance));
    }

    @Test
    public void noDeductibleRecordShowsZero() {
        MainActivity main = signIn("asmith", "Expired1!");
        drawerRow(main, 3);
        // With no deductible record the fields show "0.0", not two decimals, so the wait keys on
        // that exact text.
        await("the deductible", () -> text(main, R.id.etFamilyRemainingBalance).equals("0.0"));
        assertEquals("0.0", text(main, R.id.etIndividualDeductible));
    }
}
