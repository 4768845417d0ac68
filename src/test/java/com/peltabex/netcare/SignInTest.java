/*
 * Signs in through LoginActivity with the AppTestCase helpers and checks three outcomes against
 * the stub's recorded audits. Good credentials must open MainActivity's home, empty the password
 * field, keep the username in the LOGIN_CREDENTIALS preferences, lead to Login and Home audits,
 * and leave TIN1001 out of the listed log tags. A wrong password must bring the alert, start no
 * activity and be audited, while empty fields must raise the password error before the username
 * one and audit nothing.
 */
package com.peltabex.netcare;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {

    /**
     * Matches strModule exactly, so a failed login must report the whole "LoginFailed - ..." text;
     * the callers poll it through await rather than reading it once.
     */
    private static boolean audited(String module) {
        for (JSONObject audit : stub.audits) {
            if (audit.optString("strModule").equals(module) && audit.optString("strUserName").equals("jdelacruz")) return true;
        }
        return false;
    }

    @Test
    public void signInOpensHomeKeepsTheUsernameAndAudits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = signIn(login, "jdelacruz", "Secret1!");

        assertTrue(main.findViewById(R.id.btnHomeFindProvider).isShown());
        assertEquals("", text(login, R.id.etPassword));
        assertEquals("jdelacruz", RuntimeEnvironment.getApplication()
                .getSharedPreferences("LOGIN_CREDENTIALS", Context.MODE_PRIVATE).getString("key_username", null));
        await("login and home audits", () -> audited("Login") && audited("Home"));
        for (String tag : new String[]{"UserIdInfo", "AuthenticateUserLoginInfo", "DEBUG"}) {
            // getLogsForTag returns what was logged under that tag during the test, and each
            // offending message becomes the assertion's failure text.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) assertFalse(item.msg, item.msg.contains("TIN1001"));
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndAudited() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "jdelacruz", "Secret1!");

        type(login, R.id.etPassword, "wrong");
        click(login, R.id.signin);
        await("the refusal", () -> "Please check your Username or Password".equals(alertMessage()));
        assertNull(shadowOf(login).getNextStartedActivity());
        await("the failed login audit", () -> audited("LoginFailed - Please check your Username or Password"));
    }

    @Test
    public void emptyFieldsAreCheckedPasswordFirst() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.signin);
        assertEquals(login.getString(R.string.error_login_input_password), alertMessage());

        type(login, R.id.etPassword, "Secret1!");
        click(login, R.id.signin);
        assertEquals(login.getString(R.string.error_login_input_username), alertMessage());
        assertTrue(stub.audits.isEmpty());
    }
}
