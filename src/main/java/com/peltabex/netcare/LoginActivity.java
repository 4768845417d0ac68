/*
 * Runs the signed-out part of the app: one container swaps between the login, privacy policy,
 * terms, registration, forgot-password and change-password fragments, and clickHandler routes the
 * buttons and checkboxes of those screens by view id. Each server step builds a request data
 * object from the current fragment's fields, shows the shared progress dialog and sends the object
 * through RequestDispatcher. The success and failure callbacks hide that dialog, then either move
 * to the next screen or show an error alert. Login chains two requests before opening
 * MainActivity, registration passes privacy and terms screens confirmed by alerts, and recovery
 * goes question, answer, new password.
 */
package com.peltabex.netcare;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.peltabex.netcare.activities.SuperFragmentActivity;
import com.peltabex.netcare.builders.AlertDialogBuilder;
import com.peltabex.netcare.fragments.ChangePasswordFragment;
import com.peltabex.netcare.fragments.ForgotPasswordFragment;
import com.peltabex.netcare.fragments.LoginFragment;
import com.peltabex.netcare.fragments.PrivacyPolicyFragment;
import com.peltabex.netcare.fragments.RegisterFragment;
import com.peltabex.netcare.fragments.TermsAndConditionsFragment;
import com.peltabex.netcare.host.RequestDispatcher;
import com.peltabex.netcare.host.objects.AuthenticateForgotPasswordInfo;
import com.peltabex.netcare.host.objects.GetSecurityQuestionInfo;
import com.peltabex.netcare.host.objects.RegisterUserInfo;
import com.peltabex.netcare.host.objects.ResetPasswordInfo;
import com.peltabex.netcare.host.objects.UserIdInfo;
import com.peltabex.netcare.host.objects.UserLoginInfo;
import com.peltabex.netcare.host.requests.data.AuthenticateForgotPasswordRequestData;
import com.peltabex.netcare.host.requests.data.AuthenticateGetUserRequestData;
import com.peltabex.netcare.host.requests.data.GetSecurityQuestionRequestData;
import com.peltabex.netcare.host.requests.data.GetUserIdInfoRequestData;
import com.peltabex.netcare.host.requests.data.RegisterUserRequestData;
import com.peltabex.netcare.host.requests.data.ResetPasswordRequestData;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import org.json.JSONException;

public class LoginActivity extends SuperFragmentActivity {

  private static final String TAG = LoginActivity.class.getSimpleName();
  /**
   * Preference key for the last username that authenticated; requestLogin writes it and onResume
   * reads it back into the login field.
   */
  private static final String KEY_USERNAME = "key_username";

  FrameLayout container;

  /**
   * Each fragment field is assigned only by its show method, so handlers that read one rely on
   * that screen having been shown first; a later show call replaces the reference with a fresh
   * instance.
   */
  LoginFragment loginFragment;
  PrivacyPolicyFragment privacyPolicyFragment;
  TermsAndConditionsFragment termsAndConditionsFragment;
  RegisterFragment registerFragment;
  ForgotPasswordFragment forgotPasswordFragment;
  ChangePasswordFragment changePasswordFragment;

  /**
   * One progress dialog reused by every request: its message is set before each show, and each
   * callback hides it before acting on the result.
   */
  private ProgressDialog pDialog;
  /**
   * Holds the most recently built alert; each alert method overwrites it.
   */
  private AlertDialog aDialog;

  /**
   * Opened in onCreate on the LOGIN_CREDENTIALS file; the editor is taken fresh on each successful
   * authentication.
   */
  private SharedPreferences sharedPref;
  private SharedPreferences.Editor sharedPrefEditor;

  /**
   * Prepares the preferences and progress dialog before the first fragment goes in, so onResume
   * and the request methods find them set.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.login_activity);

    sharedPref = getApplicationContext().getSharedPreferences("LOGIN_CREDENTIALS", MODE_PRIVATE);

    pDialog = new ProgressDialog(this);
    // Not cancelable, so a plain back press does not cancel the spinner; only the key listener
    // below reacts to back.
    pDialog.setCancelable(false);
    // Back on the progress dialog finishes the whole activity rather than just hiding the dialog,
    // so a pending request cannot leave the user stuck behind a non-cancelable spinner. The dialog
    // goes first, and the pending requests are cancelled, so that no answer reaches a closed screen.
    pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          pDialog.dismiss();
          RequestDispatcher.getInstance(getApplicationContext()).cancelAllRequests();
          finish();
          return false;
        }
        return false;
      }
    });

    // The login screen goes in without a back stack entry, so it is the bottom that later screens
    // return to.
    showLoginFragment();
  }

  @Override protected void onResume() {
    super.onResume();

    // Defaults to an empty string when nothing is cached, which leaves the username field blank;
    // loginFragment was assigned by showLoginFragment in onCreate.
    String cachedUsername = sharedPref.getString(KEY_USERNAME, "");
    Log.d(TAG, "Setting cachedUsername: " + cachedUsername);
    if (cachedUsername != null) loginFragment.etUsername.setText(cachedUsername);
  }

  /**
   * Single entry for clicks from all hosted screens, dispatched on view id; each branch reads
   * fields of the fragment that owns that view. Validation failures return early after an error
   * alert, so no request goes out.
   */
  public void clickHandler(View view) {

    switch (view.getId()) {
      // Confirm button of the terms screen; its alert leads on to the registration form.
      case R.id.btnAcceptTermsAndContinue:
        showAcceptTermsAndConditionsAlert();
        break;
      case R.id.btnSubmitRegistration:

        Log.i(TAG, "Submitting Registration");

        // Get required fields not yet filled
        String requiredField = registerFragment.getUnfilledRequiredField();

        // A non-null result names a required field that is not filled
        if (requiredField != null) {
          showErrorAlert(requiredField);
          return;
        } else {

          // Check if Terms and Conditions is checked
          if (!registerFragment.cbAcceptTermOfUse.isChecked()) {
            showErrorAlert(
                getString(R.string.error_registration_accept_terms_and_conditions));
            return;
          }

          Log.i(TAG, "Proceed to submission of registration");

          submitRegistration();
        }

        break;
      case R.id.rbProvider:
        // Only the radio that became checked acts, so the register fragment switches between
        // provider and member fields once per selection.
        boolean rbProviderIsChecked = ((RadioButton) view).isChecked();
        if (rbProviderIsChecked) registerFragment.handleProviderClick();
        break;
      case R.id.rbMember:
        boolean rbMemberIsChecked = ((RadioButton) view).isChecked();
        if (rbMemberIsChecked) registerFragment.handleMemberClick();
        break;
      // Confirm button of the privacy screen; its alert leads on to the terms screen.
      case R.id.btnAcceptPolicyAndContinue:
        showAcceptPrivacyPolicyAlert();
        break;

      case R.id.btnForgotPassword:
        showForgotPasswordFragment();
        break;
      case R.id.cbShowPassword:
        boolean checked = ((CheckBox) view).isChecked();
        if (checked) {
          // The visible-password variation of the text class shows the text. The mask on the other
          // branch restores the hidden password.
          loginFragment.etPassword.setInputType(
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
          loginFragment.etPassword.setInputType(
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type changes the cursor is put back at the end of the text; a
        // six-character password gets selection 6.
        loginFragment.etPassword.setSelection(loginFragment.etPassword.getText()
            .toString()
            .length());
        Log.d("checked", checked + "");
        break;
      // First recovery step fetches the security question; the submit button below sends the
      // answer.
      case R.id.btnForgotPasswordNext:
        requestForgotPassword();
        break;
      case R.id.btnForgotPasswordSubmit:
        requestAuthenticateForgotPassword();
        break;
      case R.id.btnSubmitChangePassword:

        Log.i(TAG, "Submitting Change Password");

        // Check if there is any required field

        String requiredPasswordField = changePasswordFragment.getPasswordFieldsValidationResult();
        // A non-null result is the message to show, so the new password is sent only when
        // validation returns null.
        if (requiredPasswordField != null) {
          showErrorAlert(requiredPasswordField);
          return;
        } else {
          Log.i(TAG, "Proceed to submission of New Password");
          submitChangeNewPassword();
        }
        break;
      case R.id.cbChangePasswordShowPassword:
        boolean isChecked = ((CheckBox) view).isChecked();
        // Both password fields of the change screen follow the checkbox state.
        if (isChecked) {
          changePasswordFragment.showPasswords(true);
        } else {
          changePasswordFragment.showPasswords(false);
        }

        break;

      // Registration starts at the privacy policy screen, not at the form itself.
      case R.id.register:
        showPrivacyPolicyFragment();
        break;
      case R.id.signin:
        // Password is checked before username, so with both empty only the password error is shown
        // and audited.
        boolean passFieldEmpty = loginFragment.etPassword.length() == 0;
        boolean userFieldEmpty = loginFragment.etUsername.length() == 0;

        // Check if password and username fields are empty
        if (passFieldEmpty) {
          showErrorAlert(getString(R.string.error_login_input_password));

          // Each rejected attempt is also sent as an audit entry, its text the LoginFailed prefix
          // plus the same error message, with no listener for the reply.
          RequestDispatcher.getInstance(getApplicationContext())
              .requestRegisterAudit("LoginFailed - " + getString(
                  R.string.error_login_input_password), null);
          return;
        } else if (userFieldEmpty) {
          showErrorAlert(getString(R.string.error_login_input_username));
          RequestDispatcher.getInstance(getApplicationContext())
              .requestRegisterAudit("LoginFailed - " + getString(
                  R.string.error_login_input_username), null);
          return;
        }

        // Proceed to API call if username and password is filled out
        else {
          requestLogin();
        }
        break;
    }
  }

  private String getTextOfField(EditText et) {
    return et.getText().toString();
  }

  /**
   * Copies the registration fields into one request and sends it; success shows the registration
   * alert whose OK walks back to login. A JSONException from any setter skips the send and shows
   * its message instead.
   */
  private void submitRegistration() {

    pDialog.setMessage(getText(R.string.dialog_registration_submission));
    pDialog.show();

    try {

      RegisterUserRequestData registerUserRequestData = new RegisterUserRequestData();

      registerUserRequestData.setDateOfBirth(getTextOfField(registerFragment.etDateOfBirth));
      registerUserRequestData.setEmailAddress(getTextOfField(registerFragment.etEmailAddress));
      registerUserRequestData.setFirstname(getTextOfField(registerFragment.etFirstName));
      registerUserRequestData.setLastname(getTextOfField(registerFragment.etLastName));
      // Member and TIN share one request field: a checked member radio sends the member number,
      // any other state sends the TIN field.
      registerUserRequestData.setMemberTinNumber(getTextOfField(registerFragment.rbMember.isChecked() ? registerFragment.etMemberNumber : registerFragment.etTinNumber));
      registerUserRequestData.setMiddlename(getTextOfField(registerFragment.etMiddleName));
      registerUserRequestData.setPassword(getTextOfField(registerFragment.etPassword));
      registerUserRequestData.setSecretAnswer(getTextOfField(registerFragment.etSecretAnswer));
      registerUserRequestData.setSecretQuestion(getTextOfField(registerFragment.etSecretQuestion));
      registerUserRequestData.setSsn(getTextOfField(registerFragment.etSsn));
      registerUserRequestData.setUsername(getTextOfField(registerFragment.etUserName));
      // User type follows the same radio: 0 for member, 1 otherwise.
      registerUserRequestData.setUserType(registerFragment.rbMember.isChecked() ? 0 : 1);

      RequestDispatcher.getInstance(getApplicationContext())
          .requestRegisterUser(registerUserRequestData,
              new RequestDispatcher.ResponseListener<RegisterUserInfo>() {
                @Override public void onSuccess(RegisterUserInfo response) {
                  pDialog.hide();
                  showSuccessRegistrationAlert();
                }

                @Override public void onFail(String error) {
                  pDialog.hide();
                  showErrorAlert(error);
                }
              });
    } catch (JSONException e) {
      e.printStackTrace();
      // The dialog was shown before the try, so this path must hide it too.
      pDialog.hide();
      showErrorAlert(e.getLocalizedMessage());
    }
  }

  /**
   * Confirms the privacy policy; Agree replaces it with the terms screen, while Cancel or back
   * only closes the alert and stays on the policy.
   */
  private void showAcceptPrivacyPolicyAlert() {
    AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
    aBuilder.setMessage(getString(R.string.alert_accept_privacy_policy));
    aBuilder.setTitle(getString(R.string.message));

    aBuilder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        showTermsAndConditionsFragment();
      }
    });

    aBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    aBuilder.setCancelable(true);
    aDialog = aBuilder.create();
    aDialog.show();
  }

  /**
   * Same shape as the privacy alert but with fixed English strings; Agree opens the registration
   * form.
   */
  private void showAcceptTermsAndConditionsAlert() {
    AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
    aBuilder.setMessage("Agree with Terms and Condition");
    aBuilder.setTitle("Message");

    aBuilder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        showRegisterFragment();
      }
    });

    aBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    aBuilder.setCancelable(true);
    aDialog = aBuilder.create();
    aDialog.show();
  }

  /**
   * Sends the new password for the account named on the forgot-password screen, so
   * forgotPasswordFragment must still hold that earlier screen's fields; the new value is read
   * from the confirm field only.
   */
  private void submitChangeNewPassword() {
    final String memberNumber = forgotPasswordFragment.etMemberTinNumber.getText().toString();
    final String username = forgotPasswordFragment.etForgotPasswordUsername.getText().toString();

    pDialog.setMessage(getString(R.string.dialog_settingsmenu_change_password));
    pDialog.show();
    ResetPasswordRequestData resetPassRequestData = new ResetPasswordRequestData();

    try {
      resetPassRequestData.setMemberTinNumber(memberNumber);
      resetPassRequestData.setUsername(username);
      resetPassRequestData.setNewPassword(changePasswordFragment.etConfirmNewPassword.getText()
          .toString());
      RequestDispatcher.getInstance(getApplicationContext())
          .requestResetPassword(resetPassRequestData,
              new RequestDispatcher.ResponseListener<ResetPasswordInfo>() {
                @Override public void onSuccess(ResetPasswordInfo response) {
                  pDialog.hide();
                  // The Runnable is passed as the alert's after-OK action, so the back stack is
                  // cleared only once the user acknowledges success.
                  showSuccessChangePasswordAlert(getString(
                      R.string.dialog_login_change_password_success), new Runnable() {
                    @Override public void run() {
                      // After success the forgot and change password entries leave the back stack,
                      // and the login screen replaces the container.
                      getSupportFragmentManager().popBackStackImmediate(null,
                          FragmentManager.POP_BACK_STACK_INCLUSIVE);
                      showLoginFragment();
                    }
                  });
                }

                @Override public void onFail(String error) {
                  pDialog.hide();
                  showErrorAlert(error);
                }
              });
    } catch (JSONException e) {
      e.printStackTrace();
      pDialog.hide();
      showErrorAlert(e.getLocalizedMessage());
    }
  }

  /**
   * Builds the success alert through AlertDialogBuilder with the given message and action, and
   * keeps it in aDialog like the other alerts.
   */
  private void showSuccessChangePasswordAlert(String message, Runnable executeAfterOk) {
    aDialog = AlertDialogBuilder.createSuccessChangePasswordAlert(this, message, executeAfterOk)
        .create();
    aDialog.show();
  }

  /**
   * Two chained requests: authentication, then a user id lookup built from fields of the first
   * reply. Only when both succeed is the password cleared, a login audit sent and MainActivity
   * started; the progress dialog stays up across both and is hidden by whichever callback ends the
   * chain.
   */
  public void requestLogin() {

    final AuthenticateGetUserRequestData authenticateGetUserRequestData =
        new AuthenticateGetUserRequestData();

    try {
      authenticateGetUserRequestData.setUsername(loginFragment.etUsername.getText()
          .toString());
      authenticateGetUserRequestData.setPassword(loginFragment.etPassword.getText()
          .toString());

      // A JSONException from these setters is only printed, so the request still goes out with
      // whatever was set.
      authenticateGetUserRequestData.setAuthType(1);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Log.i(TAG, "Authenticating User...");

    pDialog.setMessage(getText(R.string.dialog_login));
    pDialog.show();

    RequestDispatcher.getInstance(getApplicationContext())
        .requestAuthenticateUser(authenticateGetUserRequestData,
            new RequestDispatcher.ResponseListener<UserLoginInfo>() {
              @Override public void onSuccess(final UserLoginInfo response) {

                Log.i(TAG, "Getting UserId Info...");

                // The username is cached as soon as authentication succeeds, before the second
                // request, so a failed lookup still leaves it for the next onResume.
                sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.putString(KEY_USERNAME,
                    authenticateGetUserRequestData.getUsername());
                sharedPrefEditor.apply();

                GetUserIdInfoRequestData userLoginInfoRequestData =
                    new GetUserIdInfoRequestData();

                try {
                  // The lookup is keyed on member/TIN number, last name and date of birth from the
                  // authentication reply, with member type fixed to 0.
                  userLoginInfoRequestData.setMemberTinNumber(response.getMemberTinNumber());
                  userLoginInfoRequestData.setLastName(response.getLastName());
                  String parsedDateOfBirth = response.getDateOfBirth();
                  userLoginInfoRequestData.setDateOfBirth(parsedDateOfBirth);
                  userLoginInfoRequestData.setMemberType(0);
                } catch (JSONException e) {
                  e.printStackTrace();
                }

                RequestDispatcher.getInstance(getApplicationContext())
                    .requestGetUserIdInfo(userLoginInfoRequestData,
                        new RequestDispatcher.ResponseListener<UserIdInfo>() {
                          @Override public void onSuccess(UserIdInfo response) {
                            pDialog.hide();

                            /** blank out the password field **/
                            loginFragment.etPassword.setText("");

                            RequestDispatcher.getInstance(getApplicationContext())
                                .requestRegisterAudit(
                                    getString(R.string.register_audit_login), null);

                            // LoginActivity is not finished here, so it stays beneath MainActivity
                            // in the task.
                            Intent i = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(i);
                          }

                          @Override public void onFail(String error) {
                            pDialog.hide();
                            showErrorAlert(error);
                          }
                        });
              }

              @Override public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(error);
              }
            });
  }

  /**
   * Sends username and member/TIN number to fetch the account's security question. A non-null
   * reply fills the question text and reveals the answer layout, a null reply only hides the
   * spinner, and any failure shows one fixed message instead of the server's text.
   */
  public void requestForgotPassword() {
    GetSecurityQuestionRequestData getSecurityQuestionRequestData =
        new GetSecurityQuestionRequestData();

    try {
      getSecurityQuestionRequestData.setUsername(forgotPasswordFragment.etForgotPasswordUsername.getText()
          .toString());
      getSecurityQuestionRequestData.setMemberTinNumber(forgotPasswordFragment.etMemberTinNumber.getText()
          .toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    pDialog.setMessage(
        getResources().getString(R.string.dialog_forgot_password_get_security_question));
    pDialog.show();
    RequestDispatcher.getInstance(getApplicationContext())
        .requestGetSecurityQuestion(getSecurityQuestionRequestData,
            new RequestDispatcher.ResponseListener<GetSecurityQuestionInfo>() {
              @Override public void onSuccess(GetSecurityQuestionInfo response) {
                pDialog.hide();
                if (response != null) {
                  forgotPasswordFragment.tvForgotPasswordSecretQuestion.setText(response.getSecretQuestion());
                  forgotPasswordFragment.showSecretQuestionLayout();
                }
              }

              @Override public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(getString(R.string.error_forgot_password_retrieve_security_question));
              }
            });
  }

  /**
   * Checks the typed secret answer against the same username and member/TIN number; success opens
   * the change-password screen, and any failure shows the wrong-answer message rather than the
   * server's text.
   */
  public void requestAuthenticateForgotPassword() {
    AuthenticateForgotPasswordRequestData authenticateForgotPasswordRequestData =
        new AuthenticateForgotPasswordRequestData();

    try {
      authenticateForgotPasswordRequestData.setUsername(forgotPasswordFragment.etForgotPasswordUsername.getText()
          .toString());
      authenticateForgotPasswordRequestData.setMemberTinNumber(forgotPasswordFragment.etMemberTinNumber.getText()
          .toString());
      authenticateForgotPasswordRequestData.setSecretAnswer(forgotPasswordFragment.etForgotPasswordAnswer.getText()
          .toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The spinner reuses the security-question message for this step.
    pDialog.setMessage(
        getResources().getString(R.string.dialog_forgot_password_get_security_question));
    pDialog.show();
    RequestDispatcher.getInstance(getApplicationContext())
        .requestAuthenticateForgotPassword(authenticateForgotPasswordRequestData,
            new RequestDispatcher.ResponseListener<AuthenticateForgotPasswordInfo>() {
              @Override public void onSuccess(AuthenticateForgotPasswordInfo response) {
                pDialog.hide();
                showChangePasswordFragment();
              }

              @Override public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(getString(
                    R.string.error_forgot_password_retrieve_wrong_secret_answer));
              }
            });
  }

  /**
   * Modal error alert: OK only dismisses it, but releasing back while it shows finishes the whole
   * activity, because the alert is not cancelable and the key listener calls finish.
   */
  public void showErrorAlert(String message) {
    AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
    aBuilder.setMessage(message);
    aBuilder.setTitle("Error");

    aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    aBuilder.setCancelable(false);

    aBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          finish();
          return false;
        }
        return false;
      }
    });

    aDialog = aBuilder.create();
    aDialog.show();
  }

  public void showSuccessRegistrationAlert() {
    AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
    // The message shown is the app name, with the success text as title.
    aBuilder.setMessage(getString(R.string.app_name));
    aBuilder.setTitle("Registration Successful");

    aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Three back presses pop the register, terms and privacy entries pushed on the way to the
        // form, leaving the login screen.
        onBackPressed();
        onBackPressed();
        onBackPressed();
      }
    });
    aBuilder.setCancelable(false);

    aBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          finish();
          return false;
        }
        return false;
      }
    });

    aDialog = aBuilder.create();
    aDialog.show();
  }

  /**
   * Replaces the container without a back stack entry, so back from here leaves the activity.
   */
  public void showLoginFragment() {
    loginFragment = LoginFragment.getInstance();

    getSupportFragmentManager().beginTransaction().replace(R.id.container, loginFragment).commit();
  }

  public void showTermsAndConditionsFragment() {
    termsAndConditionsFragment = new TermsAndConditionsFragment();
    // The fragment receives this activity only once its view exists, through the listener
    // callback.
    termsAndConditionsFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
      @Override public void onViewCreated() {
        termsAndConditionsFragment.usedByWhichActivity(LoginActivity.this);
      }
    });

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.container, termsAndConditionsFragment);
    // Every pushed screen uses TAG as its back stack name; popBackStackImmediate with a null name
    // and the inclusive flag clears all of them at once after a password change.
    ft.addToBackStack(TAG);
    ft.commit();
  }

  /**
   * Same pattern as the terms screen: the activity is handed over once the view is created, and
   * the entry goes on the back stack.
   */
  public void showPrivacyPolicyFragment() {
    privacyPolicyFragment = new PrivacyPolicyFragment();
    privacyPolicyFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
      @Override public void onViewCreated() {
        privacyPolicyFragment.usedByWhichActivity(LoginActivity.this);
      }
    });

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.container, privacyPolicyFragment);
    ft.addToBackStack(TAG);
    ft.commit();
  }

  /**
   * Registration form; clickHandler and submitRegistration read its fields and radios through
   * registerFragment.
   */
  public void showRegisterFragment() {
    registerFragment = new RegisterFragment();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.container, registerFragment);
    ft.addToBackStack(TAG);
    ft.commit();
  }

  /**
   * A fresh instance on each visit; the later password steps read the username and member/TIN
   * number from it.
   */
  public void showForgotPasswordFragment() {
    forgotPasswordFragment = new ForgotPasswordFragment();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.container, forgotPasswordFragment);
    ft.addToBackStack(TAG);
    ft.commit();
  }

  /**
   * Pushed on top of the forgot-password screen, which stays on the back stack until a successful
   * reset clears both.
   */
  public void showChangePasswordFragment() {
    changePasswordFragment = new ChangePasswordFragment();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.container, changePasswordFragment);
    ft.addToBackStack(TAG);
    ft.commit();
  }
}
