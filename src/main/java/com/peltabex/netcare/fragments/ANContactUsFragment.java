/*
 * Shows the contact form and exposes its email, subject and comments fields as public fields so
 * other code can read them. These fields are null until onCreateView runs, and they are set again
 * whenever the view is rebuilt.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltabex.netcare.R;

public class ANContactUsFragment extends Fragment {

    private static final String TAG = ANContactUsFragment.class.getSimpleName();
    private static ANContactUsFragment instance;

    // Class Variables
    public EditText etContactUsEmail;
    public EditText etContactUsSubject;
    public EditText etContactUsComments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        etContactUsEmail = (EditText)view.findViewById(R.id.etContactUsEmail);
        etContactUsSubject = (EditText)view.findViewById(R.id.etContactUsSubject);
        etContactUsComments = (EditText)view.findViewById(R.id.etContactUsComments);
        return view;
    }
}
