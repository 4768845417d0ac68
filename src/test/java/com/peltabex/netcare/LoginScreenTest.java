/*
 * Robolectric tests that drive the login activity through its sign-in, registration,
 * forgotten-password and change-password flows. Each test types into fields, clicks views and
 * reads the alert message that each step leaves. Before each test a fresh activity is built and
 * resumed, then kept in the controller and login fields, which the private helpers read. Steps
 * that depend on the service finish later, so tests poll with await until a dialog or view
 * appears. Some tests then read the stub's users table to confirm what was stored.
 */
package com.peltabex.netcare;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginScreenTest extends AppTestCase {

    /**
     * The controller is kept so tests can run the same activity through pause, stop, restart and
     * resume and check which fields survive.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity login;

    @Before
    public void openLoginForm() {
        // setup() runs create, start and resume, so the form is visible and takes clicks as soon
        // as a test begins.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
    }

    /**
     * Idling after the focus request lets focus listeners run before the next step, such as the
     * one that opens the secret question picker.
     */
    private void focus(int id) {
        login.findViewById(id).requestFocus();
        idle();
    }

    /**
     * Clicks a row in the list of the most recent dialog, using the position as the row id too.
     * The cast fails unless the latest dialog is an AlertDialog, so call this only after a list
     * picker has opened.
     */
    private void chooseFromList(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    @Test
    public void showPasswordShowsAndHidesThePassword() {
        EditText password = login.findViewById(R.id.etPassword);
        type(login, R.id.etPassword, "Secret1!");
        click(login, R.id.cbShowPassword);
        // Masking with TYPE_MASK_CLASS keeps only the input class, so the check ignores variation
        // flags and only requires plain text input once the box is ticked.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);
        click(login, R.id.cbShowPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theLastUsernameShowsWhenTheFormResumes() {
        // A local controller replaces the field's activity, so the lifecycle cycle below acts on
        // the activity that signed in.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        signIn(login, "jdelacruz", "Secret1!");
        // Clearing the field first means the name seen after resume must be one the activity
        // restored, not text left in the field.
        type(login, R.id.etUsername, "");
        controller.pause().stop().restart().start().resume();
        assertEquals("jdelacruz", text(login, R.id.etUsername));
    }

    /**
     * Walks the privacy policy screen, then the terms screen, accepting each and confirming its
     * dialog, and ends on the registration form. The asserts catch any screen shown out of order.
     */
    private void openRegistrationForm() {
        click(login, R.id.register);
        assertTrue(login.findViewById(R.id.tvPrivacyPolicyHeader).isShown());
        click(login, R.id.btnAcceptPolicyAndContinue);
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.findViewById(R.id.tvTermsAndConditionHeader).isShown());
        click(login, R.id.btnAcceptTermsAndContinue);
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.findViewById(R.id.btnSubmitRegistration).isShown());
    }

    private void fillRegistration() {
        type(login, R.id.etMemberNumber, "TIN1003");
        type(login, R.id.etLastName, "Reyes");
        type(login, R.id.etFirstName, "Luis");
        // The month is zero-based, so 6 is July, and the field shows the date as month/day/year.
        pickDate(login, R.id.etDateOfBirth, 1990, 6, 4);
        assertEquals("07/04/1990", text(login, R.id.etDateOfBirth));
        type(login, R.id.etEmailAddress, "luis@example.com");
        type(login, R.id.etUserName, "lreyes");
        type(login, R.id.etPassword, "Newbie1!");
        type(login, R.id.etRePassword, "Newbie1!");
        // Focusing the field opens the question list, and picking row 2 must put the third entry
        // of secret_questions into the field.
        focus(R.id.etSecretQuestion);
        chooseFromList(2);
        assertEquals(login.getResources().getStringArray(R.array.secret_questions)[2], text(login, R.id.etSecretQuestion));
        type(login, R.id.etSecretAnswer, "Saipan");
    }

    /**
     * Returns the message of the alert raised by the submit, so callers can compare it with the
     * error they expect next.
     */
    private String submitRegistration() {
        click(login, R.id.btnSubmitRegistration);
        return alertMessage();
    }

    /**
     * The title is polled because registration finishes after the click. The success dialog is
     * then closed with its positive button.
     */
    private void awaitRegistered() {
        await("registration", () -> "Registration Successful".equals(
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Scans the stub's users rows in order and returns strMemTINNbr of the first row whose
     * strUserName matches, or null when none match.
     */
    private String storedTin(String username) throws JSONException {
        JSONArray users = stub.table("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("strUserName").equals(username)) return users.getJSONObject(i).getString("strMemTINNbr");
        }
        return null;
    }

    @Test
    public void registeredUserCanSignIn() throws JSONException {
        openRegistrationForm();
        fillRegistration();
        // Without this tick the submit stops at the accept-terms error, as the order test below
        // shows.
        click(login, R.id.cbAcceptTermOfUse);
        click(login, R.id.btnSubmitRegistration);
        awaitRegistered();
        assertTrue(login.findViewById(R.id.signin).isShown());
        assertEquals("TIN1003", storedTin("lreyes"));

        MainActivity main = signIn(login, "lreyes", "Newbie1!");
        assertTrue(main.findViewById(R.id.btnHomeMemberInfo).isShown());
    }

    @Test
    public void registrationRulesAreCheckedInFormOrder() throws JSONException {
        openRegistrationForm();
        assertEquals(login.getString(R.string.error_registration_ssn_membernumber_required), submitRegistration());
        fillRegistration();
        type(login, R.id.etLastName, "");
        assertEquals("Last Name is required", submitRegistration());
        type(login, R.id.etLastName, "Reyes");
        type(login, R.id.etPassword, "Ab1!");
        assertEquals(login.getString(R.string.error_registration_atleast_password, 6), submitRegistration());
        type(login, R.id.etPassword, "abcdef1!");
        assertEquals(login.getString(R.string.error_registration_multiple_requirements), submitRegistration());
        type(login, R.id.etPassword, "Newbie1!");
        type(login, R.id.etRePassword, "Newbie2!");
        assertEquals(login.getString(R.string.error_registration_password_doesnot_match), submitRegistration());
        type(login, R.id.etRePassword, "Newbie1!");
        assertEquals(login.getString(R.string.error_registration_accept_terms_and_conditions), submitRegistration());

        // With the provider option chosen and the member number cleared, a blank TIN field gets
        // its own error text.
        click(login, R.id.rbProvider);
        type(login, R.id.etMemberNumber, "");
        assertEquals("TIN Number is required", submitRegistration());

        type(login, R.id.etTinNumber, "PTIN-501");
        click(login, R.id.cbAcceptTermOfUse);
        click(login, R.id.btnSubmitRegistration);
        awaitRegistered();
        // For a provider, the stored TIN is the one typed in the TIN field, not the member number.
        assertEquals("PTIN-501", storedTin("lreyes"));

        // A TIN with no member record: the sign-in fails instead of waiting on.
        type(login, R.id.etUsername, "lreyes");
        type(login, R.id.etPassword, "Newbie1!");
        click(login, R.id.signin);
        // The condition holds only once the progress dialog has been replaced by an alert that has
        // a message. After that, no next activity may have been started.
        await("the failure", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && alertMessage() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backOnTheProgressDialogDropsThePendingSignIn() {
        type(login, R.id.etUsername, "jdelacruz");
        type(login, R.id.etPassword, "Secret1!");
        // performClick is called directly and nothing idles before Back is dispatched, so the
        // sign-in request is still pending when the progress dialog gets the key.
        login.findViewById(R.id.signin).performClick();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The loop idles for 1.5 seconds of wall-clock time, so a late reply would be handled. The
        // test then requires that it neither started an activity nor raised an alert.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(alertMessage());
    }

    private void answerSecretQuestion(String answer) {
        type(login, R.id.etForgotPasswordAnswer, answer);
        click(login, R.id.btnForgotPasswordSubmit);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        click(login, R.id.btnForgotPassword);
        type(login, R.id.etForgotPasswordUsername, "jdelacruz");
        type(login, R.id.etMemberTinNumber, "TIN1001");
        click(login, R.id.btnForgotPasswordNext);
        await("the secret question", () -> login.findViewById(R.id.layoutSecretQuestion).isShown());
        assertEquals("What was the name of your first pet?", text(login, R.id.tvForgotPasswordSecretQuestion));
        // Once the question is fetched, the identity fields are locked.
        assertFalse(login.findViewById(R.id.etForgotPasswordUsername).isEnabled());

        // Leaving and coming back starts the form over, with the identity fields open again.
        controller.pause().stop().restart().start().resume();
        assertTrue(login.findViewById(R.id.etForgotPasswordUsername).isEnabled());
        assertFalse(login.findViewById(R.id.layoutSecretQuestion).isShown());
        type(login, R.id.etForgotPasswordUsername, "jdelacruz");
        type(login, R.id.etMemberTinNumber, "TIN1001");
        click(login, R.id.btnForgotPasswordNext);
        await("the secret question", () -> login.findViewById(R.id.layoutSecretQuestion).isShown());

        answerSecretQuestion("Fluffy");
        // A wrong answer raises the wrong-answer alert, which must be closed before the next
        // answer can be submitted.
        await("the wrong answer", () -> login.getString(R.string.error_forgot_password_retrieve_wrong_secret_answer).equals(alertMessage()));
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        answerSecretQuestion("Bantay");
        await("the change password screen", () -> login.findViewById(R.id.btnSubmitChangePassword).isShown());

        type(login, R.id.etNewPassword, "Fresh9#a");
        // The two entries differ in the last character, so the mismatch error is raised at once
        // without waiting on the service.
        type(login, R.id.etConfirmNewPassword, "Fresh9#b");
        click(login, R.id.btnSubmitChangePassword);
        assertEquals(login.getString(R.string.error_registration_password_doesnot_match), alertMessage());
        type(login, R.id.etConfirmNewPassword, "Fresh9#a");
        click(login, R.id.btnSubmitChangePassword);
        await("the success alert", () -> login.getString(R.string.dialog_login_change_password_success).equals(alertMessage()));
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.findViewById(R.id.signin).isShown());

        type(login, R.id.etUsername, "jdelacruz");
        type(login, R.id.etPassword, "Secret1!");
        click(login, R.id.signin);
        // Refusing the old password shows that the change reached the stub, and the sign-in that
        // follows proves the new one works.
        await("the old password refused", () -> "Please check your Username or Password".equals(alertMessage()));
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        signIn(login, "jdelacruz", "Fresh9#a");

        // The recovery screens are gone from the back stack, so Back leaves the app.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void newPasswordRulesAreCheckedInOrder() {
        click(login, R.id.btnForgotPassword);
        login.showChangePasswordFragment();
        idle();
        String[][] cases = {
                {"", "", login.getString(R.string.error_registration_new_password_required)},
                {"Ab1!", "", login.getString(R.string.error_registration_atleast_password, 6)},
                {"ABCDEF1!", "", login.getString(R.string.error_registration_multiple_requirements)},
                {"Abcdef1 ", "", login.getString(R.string.error_registration_multiple_requirements)},
                {"Abcdef1!", "", login.getString(R.string.error_registration_confirm_new_password_required)},
        };
        for (String[] c : cases) {
            type(login, R.id.etNewPassword, c[0]);
            // The confirmation stays empty in every row, so only the new-password rule tested by
            // that row can fire first.
            type(login, R.id.etConfirmNewPassword, c[1]);
            click(login, R.id.btnSubmitChangePassword);
            assertEquals(c[2], alertMessage());
        }
        // This box unmasks the confirmation field to plain text input, the same way the login
        // form's show-password box does.
        click(login, R.id.cbChangePasswordShowPassword);
        EditText confirm = login.findViewById(R.id.etConfirmNewPassword);
        assertFalse(confirm.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(InputType.TYPE_CLASS_TEXT, confirm.getInputType() & InputType.TYPE_MASK_CLASS);
    }
}
