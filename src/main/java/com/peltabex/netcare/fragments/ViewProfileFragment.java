/*
 * Shows a member's profile in text fields and switches three of them between read-only and
 * editable. loadDefaultValues copies a GetProfileInfo response into the fields.
 * enableEditableFields toggles the email, security question and secret answer fields and the save
 * button together. The security question cannot be typed in; gaining focus opens a single-choice
 * dialog built from the secret_questions array. Both public methods need the views that
 * onCreateView binds, so callers should use them from the OnViewCreatedListener callback or later.
 */
package com.peltabex.netcare.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetProfileInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.util.Arrays;
import java.util.List;

public class ViewProfileFragment extends Fragment {

    private static final String TAG = ViewProfileFragment.class.getSimpleName();

    private static ViewProfileFragment instance;

    /**
     * Called at the end of onCreateView, after every field below is bound.
     */
    private OnViewCreatedListener onViewCreatedListener;

    public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
    }

    public ViewProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_profile, container, false);

        etMemberNumber = (EditText) view.findViewById(R.id.etMemberNumber);
        etUsername = (EditText) view.findViewById(R.id.etUsername);
        etLastName = (EditText) view.findViewById(R.id.etLastName);
        etMiddleName = (EditText) view.findViewById(R.id.etMiddleName);
        etFirstName = (EditText) view.findViewById(R.id.etFirstName);
        etDateOfBirth = (EditText) view.findViewById(R.id.etDateOfBirth);
        etEmailAddress = (EditText) view.findViewById(R.id.etEmailAddress);
        etSecurityQuestion = (EditText) view.findViewById(R.id.etSecurityQuestion);
        // A null key listener blocks typing, so the question text changes only through the dialog
        // or loadDefaultValues.
        etSecurityQuestion.setKeyListener(null);
        etSecurityQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires only when focus changes, so tapping the field while it already has focus
                // does not reopen the dialog. Moving focus away and back does reopen it.
                if (v.getId() == etSecurityQuestion.getId() && hasFocus) {
                    // Built from the same array resource as questionsArray below, so the adapter
                    // position and the indexOf result refer to the same entries.
                    final ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.secret_questions, R.layout.layout_dropdown_textview);

                    String[] questionsArray = getResources().getStringArray(R.array.secret_questions);
                    List<String> myResArrayList = Arrays.asList(questionsArray);
                    // An exact string match is required. If the field is empty or holds text not
                    // in the array, indexOf returns -1 and the dialog opens with no entry checked.
                    // If the text equals the third entry, the result is 2 and that entry starts
                    // checked.
                    int chosenIndex = myResArrayList.indexOf(etSecurityQuestion.getText().toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setSingleChoiceItems(dataAdapter, chosenIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped adapter position, so the field gets that entry's
                            // text, and dismissing closes the dialog at once without a confirm
                            // button.
                            etSecurityQuestion.setText(dataAdapter.getItem(which));
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        });
        etSecretAnswer = (EditText) view.findViewById(R.id.etSecretAnswer);
        btnModifyProfile = (Button) view.findViewById(R.id.btnModifyProfile);
        btnSaveProfile = (Button) view.findViewById(R.id.btnSaveProfile);

        // Every view is bound by this point, so the listener may call loadDefaultValues or
        // enableEditableFields.
        if (onViewCreatedListener != null)
            onViewCreatedListener.onViewCreated();

        return view;
    }

    //region =================================VIEWS===============================================
    public EditText etMemberNumber;
    public EditText etUsername;
    private EditText etLastName;
    private EditText etMiddleName;
    private EditText etFirstName;
    private EditText etDateOfBirth;
    public EditText etEmailAddress;
    public EditText etSecurityQuestion;
    public EditText etSecretAnswer;

    private Button btnModifyProfile;
    private Button btnSaveProfile;
    //endregion

    public void loadDefaultValues(GetProfileInfo response) {
        etMemberNumber.setText(response.getMemberTinNumber());
        etUsername.setText(response.getUsername());
        etLastName.setText(response.getLastname());
        etMiddleName.setText(response.getMiddlename());
        etFirstName.setText(response.getFirstname());
        etDateOfBirth.setText(response.getDateOfBirth());
        etEmailAddress.setText(response.getEmailAddress());
        etSecurityQuestion.setText(response.getSecretQuestion());
        etSecretAnswer.setText(response.getSecretAnswer());
    }

    /**
     * Each of the three fields gets the same styling. When editable, it gets the system edit-box
     * background and black text. When locked, it gets a transparent background and white text, so
     * it reads as a plain label. The save button follows the same flag; btnModifyProfile is left
     * unchanged.
     */
    public void enableEditableFields(boolean isEnabled) {
        etEmailAddress.setEnabled(isEnabled);
        if (isEnabled) {
            etEmailAddress.setBackgroundResource(android.R.drawable.editbox_background);
            etEmailAddress.setTextColor(Color.BLACK);
        } else {
            etEmailAddress.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            etEmailAddress.setTextColor(Color.WHITE);
        }

        // A disabled view cannot take focus, so the question dialog cannot be opened while the
        // fields are locked.
        etSecurityQuestion.setEnabled(isEnabled);
        if (isEnabled) {
            etSecurityQuestion.setBackgroundResource(android.R.drawable.editbox_background);
            etSecurityQuestion.setTextColor(Color.BLACK);
        } else {
            etSecurityQuestion.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            etSecurityQuestion.setTextColor(Color.WHITE);
        }

        etSecretAnswer.setEnabled(isEnabled);
        if (isEnabled) {
            etSecretAnswer.setBackgroundResource(android.R.drawable.editbox_background);
            etSecretAnswer.setTextColor(Color.BLACK);
        } else {
            etSecretAnswer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            etSecretAnswer.setTextColor(Color.WHITE);
        }

        if (isEnabled == true) {
            // Select-all is enabled only for this one requestFocus. The current email is
            // highlighted once when editing starts, and later focus gains keep the cursor where
            // the user puts it.
            etEmailAddress.setSelectAllOnFocus(true);
            etEmailAddress.requestFocus();
            etEmailAddress.setSelectAllOnFocus(false);
            btnSaveProfile.setVisibility(View.VISIBLE);
        } else {
            btnSaveProfile.setVisibility(View.GONE);
        }
    }

}
