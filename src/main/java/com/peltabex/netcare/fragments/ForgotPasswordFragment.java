/*
 * Drives a two-step password recovery form. The member TIN number and username come first with a
 * Next button, then a secret question with an answer field and a Submit button. The fragment only
 * swaps and resets these views. The views are exposed as public fields, and nothing here reads the
 * inputs or handles the buttons.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.netcare.R;

public class ForgotPasswordFragment extends Fragment {

	private final static String TAG = ForgotPasswordFragment.class
			.getSimpleName();

	private static ForgotPasswordFragment instance;

	public EditText etMemberTinNumber;
	public EditText etForgotPasswordUsername;
	public TextView tvForgotPasswordSecretQuestion;
	public EditText etForgotPasswordAnswer;
	public Button btnForgotPasswordNext;
	public Button btnForgotPasswordSubmit;

	private LinearLayout layoutSecretQuestion;
	private LinearLayout layoutNextButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View forgotPasswordView = inflater.inflate(
				R.layout.fragment_forgot_password, container, false);

		layoutNextButton = (LinearLayout) forgotPasswordView
				.findViewById(R.id.layoutNextButton);
		layoutSecretQuestion = (LinearLayout) forgotPasswordView
				.findViewById(R.id.layoutSecretQuestion);

		btnForgotPasswordNext = (Button) forgotPasswordView
				.findViewById(R.id.btnForgotPasswordNext);
		etForgotPasswordUsername = (EditText) forgotPasswordView
				.findViewById(R.id.etForgotPasswordUsername);
		etMemberTinNumber = (EditText) forgotPasswordView
				.findViewById(R.id.etMemberTinNumber);
		tvForgotPasswordSecretQuestion = (TextView) forgotPasswordView
				.findViewById(R.id.tvForgotPasswordSecretQuestion);
		etForgotPasswordAnswer = (EditText) forgotPasswordView
				.findViewById(R.id.etForgotPasswordAnswer);
		btnForgotPasswordSubmit = (Button) forgotPasswordView
				.findViewById(R.id.btnForgotPasswordSubmit);

		// Starts on the first step with empty, editable fields.
		this.clearFields();
		this.enableInformationForm(true);
		this.hideSecretQuestionLayout();

		return forgotPasswordView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fields are wiped on every resume, so typed values do not survive leaving and returning
		// to the screen; the form goes back to its first step, where they can be typed again.
		this.clearFields();
		this.hideSecretQuestionLayout();
	}

	/**
	 * Only the three inputs are emptied; the secret question text is left as it was.
	 */
	private void clearFields() {
		etForgotPasswordUsername.setText("");
		etMemberTinNumber.setText("");
		etForgotPasswordAnswer.setText("");
	}

	public void enableInformationForm(boolean enable) {
		this.etMemberTinNumber.setEnabled(enable);
		this.etForgotPasswordUsername.setEnabled(enable);
	}

	/**
	 * Locks the TIN number and username while the question is shown, so the answer goes with the
	 * values already entered. INVISIBLE keeps each hidden row's space in the layout.
	 */
	public void showSecretQuestionLayout() {
		this.enableInformationForm(false);
		layoutNextButton.setVisibility(View.INVISIBLE);
		layoutSecretQuestion.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverses showSecretQuestionLayout: the inputs become editable again, the question row is
	 * hidden and the Next row returns.
	 */
	public void hideSecretQuestionLayout() {
		this.enableInformationForm(true);
		layoutSecretQuestion.setVisibility(View.INVISIBLE);
		layoutNextButton.setVisibility(View.VISIBLE);
	}
}
