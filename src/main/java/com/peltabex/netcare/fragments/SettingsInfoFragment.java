/*
 * Inflates the settings container layout. The two switch methods replace whatever sits in
 * member_container through the activity's fragment manager, not through this fragment's child
 * manager.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltabex.netcare.R;

/**
 * Swaps the profile and change password screens into member_container. Each screen fragment is
 * created on first use and reused on later switches.
 */
public class SettingsInfoFragment extends Fragment {

    public ChangePasswordFragment changePasswordFragment;
    public ViewProfileFragment viewProfileFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_info, container, false);
    }

    public void switchToViewProfile() {
        // Keeping the instance means a later switch re-adds the same fragment object instead of a
        // fresh one.
        if (viewProfileFragment == null) {
            viewProfileFragment = new ViewProfileFragment();
        }
        // Needs an attached activity, since getActivity() is null otherwise. The replace is
        // committed without being added to the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, viewProfileFragment).commit();
    }

    public void switchToChangePassword() {
        if (changePasswordFragment == null) {
            changePasswordFragment = new ChangePasswordFragment();
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, changePasswordFragment).commit();
    }
}
