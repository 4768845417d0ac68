/*
 * Shows the change-password form and exposes its two password fields, show-password checkbox and
 * submit button as public fields. It offers two helpers to the hosting code. showPasswords
 * switches masking on or off. getPasswordFieldsValidationResult returns the first error message
 * for the form, or null when the form passes. Both helpers read the view fields, so onCreateView
 * must have run first.
 */
package com.peltabex.netcare.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peltabex.netcare.R;

public class ChangePasswordFragment extends Fragment {
    private static final String TAG = ChangePasswordFragment.class.getSimpleName();
    private static ChangePasswordFragment instance;

    // Class Variables
    public EditText etNewPassword;
    public EditText etConfirmNewPassword;
    public CheckBox cbShowPassword;
    public Button btnSubmitChangePassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        etNewPassword = (EditText)view.findViewById(R.id.etNewPassword);
        etConfirmNewPassword = (EditText)view.findViewById(R.id.etConfirmNewPassword);
        cbShowPassword = (CheckBox)view.findViewById(R.id.cbShowPassword);
        btnSubmitChangePassword = (Button)view.findViewById(R.id.btnSubmitChangePassword);
        return view;
    }
    /*
     * Shows or masks the password fields, keeping the cursor at the end of the focused one
     */
    public void showPasswords(boolean _value){
        if (_value){
            // Both fields switch together, so they are always both masked or both visible.
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etConfirmNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etConfirmNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Only a focused password field gets its cursor moved. If focus is on another view or
        // nowhere, neither selection is touched.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null){
            int focusedViewId = focusedView.getId();
            if (focusedViewId == etNewPassword.getId()){
                etNewPassword.setSelection(etNewPassword.length());
            }else if (focusedViewId == etConfirmNewPassword.getId()){
                etConfirmNewPassword.setSelection(etConfirmNewPassword.length());
            }
        }
    }

    /*
     * To get the field validation result
     */
    @SuppressLint("DefaultLocale") public String getPasswordFieldsValidationResult(){
        // A null result means the form is valid. The first failing check sets the message, and the
        // remaining checks are skipped, so only one error is ever returned.
        String validationResult = null;
        String etNewPasswordText = etNewPassword.getText().toString();

        boolean passwordEmpty = etNewPasswordText.length() == 0;
        boolean minimum6Characters = etNewPasswordText.length() >= 6;
        // Text differs from its lower-case form only if it holds an upper-case letter. For
        // example, "abc1!" equals its lower-case form, so this flag is false. The next line uses
        // the mirror test to find a lower-case letter.
        boolean atLeastOneUpperCase = !etNewPasswordText.equals(etNewPasswordText.toLowerCase());
        boolean atLeastOneLowerCase = !etNewPasswordText.equals(etNewPasswordText.toUpperCase());
        // Any character other than A–Z, a–z, a digit or a space counts as special. So "Abc12!"
        // passes and "Abc 12" does not. Accented or other non-ASCII letters also count as special
        // here.
        boolean atLeastOneSpecialCharacter = !etNewPasswordText.matches("[A-Za-z0-9 ]*");// found special character
        boolean atLeastOneNumber = etNewPasswordText.matches(".*\\d.*");// contain a number

        if (passwordEmpty){
            validationResult = getString(R.string.error_registration_new_password_required);
        }else if (!minimum6Characters){
            // The number 6 is passed as a format argument to the message. For example, "Ab1!" has
            // 4 characters and fails here before the combined rule is checked.
            validationResult = getString(R.string.error_registration_atleast_password, 6);
        }else if ((!atLeastOneUpperCase || !atLeastOneLowerCase || !atLeastOneSpecialCharacter || !atLeastOneNumber)){
            validationResult = getString(R.string.error_registration_multiple_requirements);
        }
        // ONLY if validationResult is null, then check the confirmation field, otherwise show the previous error
        if (validationResult == null){
            int etConfirmPasswordLen = etConfirmNewPassword.length();
            if (etConfirmPasswordLen == 0){
                validationResult = getString(R.string.error_registration_confirm_new_password_required);
            }else if (!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())){
                validationResult = getActivity().getString(R.string.error_registration_password_doesnot_match);
            }
        }
        return validationResult;
    }
}
