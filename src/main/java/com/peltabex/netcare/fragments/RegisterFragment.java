/*
 * Builds the registration form: picker dialogs for the date of birth and the secret question, a
 * member/provider mode switch, and a validator. The mode is held only in the enabled state of the
 * TIN, SSN and member-number fields. defaultState enables SSN and member number, and
 * handleProviderClick enables only TIN. getUnfilledRequiredField reads those enabled flags to
 * decide which fields are required. It walks the direct children of the form layout from top to
 * bottom and returns the first error message, or null when every check passes.
 */
package com.peltabex.netcare.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.peltabex.netcare.R;

import java.util.Calendar;

public class RegisterFragment extends Fragment {
	
	/**
	 * Its direct children, in layout order, are the rows that getUnfilledRequiredField checks.
	 */
	private LinearLayout linearLayoutRegistrationForm;
	
	
	/**
	 * Public so the host activity can read the entered values and attach handlers.
	 */
	public CheckBox cbAcceptTermOfUse;
	
	public EditText etTinNumber;
	public EditText etSsn;
	public EditText etMemberNumber;
	public EditText etLastName;
	public EditText etFirstName;
	public EditText etMiddleName;
	public EditText etDateOfBirth;
	public EditText etEmailAddress;
	
	public EditText etUserName;
	public EditText etPassword;
	public EditText etRePassword;
	public EditText etSecretQuestion;
	public EditText etSecretAnswer;
	
	public RadioButton rbMember;
	public RadioButton rbProvider;
	
	public Button btnSubmitRegistration;
	private static final String TAG = RegisterFragment.class.getSimpleName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		
		rbMember = (RadioButton) view.findViewById(R.id.rbMember);
		rbProvider = (RadioButton) view.findViewById(R.id.rbProvider);
		
		etTinNumber = (EditText) view.findViewById(R.id.etTinNumber);
		etSsn = (EditText) view.findViewById(R.id.etSsn);
		etMemberNumber = (EditText) view.findViewById(R.id.etMemberNumber);
		etLastName = (EditText) view.findViewById(R.id.etLastName);
		etFirstName = (EditText) view.findViewById(R.id.etFirstName);
		etMiddleName = (EditText) view.findViewById(R.id.etMiddleName);
		etDateOfBirth = (EditText) view.findViewById(R.id.etDateOfBirth);
		
		// With no key listener the field cannot be typed into, so its text only ever comes from
		// convertToDate and stays in MM/DD/YYYY form for the parse below.
		etDateOfBirth.setKeyListener(null);
		etDateOfBirth.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// Responding to etDateOfBirth being focused
				if(v.getId()==etDateOfBirth.getId() && hasFocus){
						
					    int currentMonthOfYear;
					    int currentDate;
					    int currentYear;	
					   
				    	String dateOfBirth = etDateOfBirth.getText().toString();
				    	
					    // An empty field opens the picker on today's date.
					    if(dateOfBirth.length()==0){
					    	// Set current date as default date
				            Calendar calendarCurrentDate = Calendar.getInstance();
				            currentMonthOfYear = calendarCurrentDate.get(Calendar.MONTH);
				         	currentDate = calendarCurrentDate.get(Calendar.DATE);
				            currentYear = calendarCurrentDate.get(Calendar.YEAR);
				    	}else{
				    		// set already set date as the default; the text holds a 1-based month
				    		String[] dateArr = dateOfBirth.split("/");
				    		
				    		// Example: "03/07/1990" opens the picker on month index 2, day 7, year
				    		// 1990.
				    		currentMonthOfYear = Integer.parseInt(dateArr[0]) - 1;
				    		currentDate = Integer.parseInt(dateArr[1]);
				    		currentYear = Integer.parseInt(dateArr[2]);
				    	}
					    
				        
				    	DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
				            @Override
				            public void onDateSet(DatePicker view, int year, int monthOfYear,
				                    int dayOfMonth) {
				            	// The picker reports a 0-based month, so adding 1 restores the
				            	// 1-based month written to the text.
				            	etDateOfBirth.setText(convertToDate(monthOfYear+1, dayOfMonth, year));
				            	// etEmailAddress is assigned further down in onCreateView, but
				            	// this code runs only after a date is picked, by which time the
				            	// field is bound. Moving focus away lets a later tap focus the
				            	// date field again and fire this listener.
				            	etEmailAddress.requestFocus();
				            }
				        }, currentYear, currentMonthOfYear, currentDate);
					 
				    	datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {		            
				            @Override
				            public void onCancel(DialogInterface dialog) {
				            	etEmailAddress.requestFocus();
				            }
				        });
					    
					    datePickerDialog.show();
					} 				
			}
		});
		
		
		etEmailAddress = (EditText) view.findViewById(R.id.etEmailAddress);
		
		
		
		etUserName = (EditText) view.findViewById(R.id.etUserName);
		etPassword = (EditText) view.findViewById(R.id.etPassword);
		etRePassword = (EditText) view.findViewById(R.id.etRePassword);
		
		etSecretQuestion = (EditText) view.findViewById(R.id.etSecretQuestion);
		
		// The keyboard cannot edit this field; its text is set only from the question list.
		etSecretQuestion.setKeyListener(null);
		
		etSecretQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Responding to etSecretQuestion being focused
				if(v.getId()==etSecretQuestion.getId() && hasFocus){
					   final ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(getActivity(),
				                R.array.secret_questions, android.R.layout.simple_spinner_item);	
					   dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
					
					
					   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					    // -1 opens the list with nothing preselected. A tap applies the choice at
					    // once, since the dialog has no OK button.
					    builder.setSingleChoiceItems(dataAdapter, -1, new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface dialog, int which) {
					        	etSecretQuestion.setText(dataAdapter.getItem(which));
					            dialog.dismiss();                  
					            // As with the date field, focus moves on, here and on cancel, so a later
					            // tap on the question reopens the list.
					            etSecretAnswer.requestFocus();
					        }
					   });                    
					   builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					        @Override
					        public void onCancel(DialogInterface dialog) {
					            etSecretAnswer.requestFocus();
					        }
					   });

					   builder.create().show();
						
				} 				
			}
		});
		
		
		etSecretAnswer = (EditText) view.findViewById(R.id.etSecretAnswer);
		
		cbAcceptTermOfUse = (CheckBox) view.findViewById(R.id.cbAcceptTermOfUse);
		
		btnSubmitRegistration = (Button) view.findViewById(R.id.btnSubmitRegistration);
		
		linearLayoutRegistrationForm = (LinearLayout) view.findViewById(R.id.linearLayoutRegistrationForm);
		
		// Each new view starts in member mode, so the radio buttons and the enabled fields begin
		// in agreement.
		defaultState();
	
		return view;
	}
	
	/**
	 * Helper method for converting date to text type that fits the edit text for date of birth
	 * @param month
	 * @param day
	 * @param year
	 * @return textual representation of that date MM/DD/YYYY
	 */
	private String convertToDate(int month, int day, int year)
    {
            // %02d pads to two digits. Example: month 3, day 7, year 1990 give "03/07/1990"; the
            // year is written unpadded.
            return   		
            	new StringBuilder()
            				.append(String.format("%02d", month)).append("/")
                            .append(String.format("%02d", day)).append("/")
                            .append(year).toString();
    }

	/**
	 * Member mode disables TIN, so the validator skips it; SSN and member number are enabled.
	 */
	public void defaultState(){
		rbMember.setChecked(true);
		rbProvider.setChecked(false);
		etTinNumber.setEnabled(false);
		etSsn.setEnabled(true);
		etMemberNumber.setEnabled(true);
	}
	

	public void handleMemberClick(){
		defaultState();
	}
	
	/**
	 * Provider mode enables only TIN, so the validator requires TIN and skips the
	 * SSN/member-number check.
	 */
	public void handleProviderClick(){
		rbMember.setChecked(false);
		rbProvider.setChecked(true);
		etTinNumber.setEnabled(true);
		etSsn.setEnabled(false);
		etMemberNumber.setEnabled(false);
	}
	
	/**
	 * Returns an error message for the first unfilled or invalid field from top-to-bottom
	 * to indicate that it needs to be filled.
	 * If all filled, returns null.
	 */
	@SuppressLint("DefaultLocale")
	public String getUnfilledRequiredField(){
	
		String error = null;
		// Rows are visited in layout order, so the first failing row decides which message is
		// returned.
		int size = linearLayoutRegistrationForm.getChildCount();
		for(int i=0;i<size;i++)
		{
			View row = linearLayoutRegistrationForm.getChildAt(i);
			switch(row.getId()){
			case R.id.etMemberNumber:
			case R.id.etSsn:
				// Applies only in member mode, and either field being filled is enough. Both ids
				// share this case, so the check can run twice, but it returns on the first
				// failure.
				if (etMemberNumber.isEnabled() && etSsn.isEnabled()){
					// check whether member number & ssn are empty
					if (etMemberNumber.getText().length() == 0 && etSsn.getText().length() == 0) {
						error = getString(R.string.error_registration_ssn_membernumber_required);
						return error;
					}
				}
				
				break;
			case R.id.etPassword: {
				// check whether password meet the requirements need to fulfill
				String password = this.etPassword.getText().toString();
				
				
				boolean passwordEmpty = false;
				if(password.length() == 0){
					passwordEmpty = true;
				}
				
				
				// Minimum 6 characters
				boolean minimum6Characters = false;
				if(password.length()>=6){
					minimum6Characters = true;
				}
				
				// Upper case
				boolean atLeastOneUpperCase = true;
				// A password equal to its lower-case form has no upper-case letter. For example
				// "abc1!" fails, and so does a password made only of digits and symbols.
				if(password.equals(password.toLowerCase())){
					atLeastOneUpperCase = false;
				}
				
				// Lower case
				boolean atLeastOneLowerCase = true;
				if(password.equals(password.toUpperCase())){
					atLeastOneLowerCase = false;
				}
				
				// At least one special character
				boolean atLeastOneSpecialCharacter = true;
				// Any character other than an ASCII letter, digit or space counts as special. An
				// empty password also matches here, but the empty check below reports it first.
				if (password.matches("[A-Za-z0-9 ]*")) {
					atLeastOneSpecialCharacter = false;
				}
				
				// At least one number
				boolean atLeastOneNumber = true;
			    if(!password.matches(".*\\d.*"))atLeastOneNumber = false;

				
				// Checked in order: empty, then length, then the four character rules together.
				// Example: "Ab1!" fails the length rule, with 6 passed into the message.
				// "abcdef1!" passes the length rule but fails the combined rule because it has no
				// upper-case letter.
				if(passwordEmpty){
					error = getString(R.string.error_registration_password_required);
				}else if(!minimum6Characters){
					error = getString(R.string.error_registration_atleast_password,6);
				}else if(!(atLeastOneUpperCase && atLeastOneLowerCase && atLeastOneSpecialCharacter && atLeastOneNumber)){
					error = getString(R.string.error_registration_multiple_requirements);
				}
				
				if(error!=null){
					return error;
				}
				break;
			}
			case R.id.etRePassword: {
				// The row itself is the confirmation field, cast from the form child.
				EditText etRePassword = (EditText) row;
				
				int rePassLength = etRePassword.length();
				// An empty confirmation reuses the password-required message.
				if(rePassLength==0){
					error = getString(R.string.error_registration_password_required);
					return error;
				}else if (!etRePassword.getText().toString().equals(etPassword.getText().toString())){
					// Exact, case-sensitive comparison with the password field.
					error = getActivity().getString(R.string.error_registration_password_doesnot_match);
					return error;
				}
				break;
			}
			case R.id.etMiddleName:
				// Do not check this field
				break;
		    // Handles every row not named above. A row that is not an EditText throws on the cast
		    // and is skipped by the catch.
		    default:
					// Most of the time, the row is an EditText.
					
					try{
					EditText etRow = (EditText) row;
					String rowText = etRow.getText().toString();
					int rowLength = rowText.length();
					
					// Disabled fields are never required, and this is how the mode decides whether
					// TIN is checked.
					if(etRow.isEnabled() && rowLength==0){
						// For instance: "TIN Number is required"
						error = etRow.getHint().toString()+" is required";
						return error;
					}
					
					}catch(ClassCastException e){
						// The row is not an edit text, Handle and Log the exception, and Skip this field.
						Log.d("GetUnfilledRequiredField", "Skipping row for it is not an EditText!" );
					}
					
			}
		}
		
			// Reached only when no row failed, so error is still null here.
			return error;
		}
	
	
}
