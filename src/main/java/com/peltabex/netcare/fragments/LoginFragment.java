/*
 * Inflates the login form and exposes its username and password fields as public fields for the
 * host to read.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltabex.netcare.R;

/**
 * The login form. Its buttons are handled by LoginActivity.clickHandler.
 */
public class LoginFragment extends Fragment {

    /**
     * Null until onCreateView runs, and rebound to the new view's fields each time it runs.
     */
    public EditText etUsername;
    public EditText etPassword;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        etUsername = (EditText) view.findViewById(R.id.etUsername);
        etPassword = (EditText) view.findViewById(R.id.etPassword);
        return view;
    }
}
