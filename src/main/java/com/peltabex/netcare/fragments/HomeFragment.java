/*
 * Inflates the home layout and, when a listener has been set, tells it that the view was created.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltabex.netcare.R;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

/**
 * Home screen with its three shortcut buttons, handled by MainActivity.clickHandler.
 */
public class HomeFragment extends Fragment {

    private OnViewCreatedListener onViewCreatedListener;

    /**
     * Must be set before the view is created, because the listener is called only from
     * onCreateView.
     */
    public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        if (onViewCreatedListener != null) {
            // Runs before the view is returned and attached, so the listener cannot yet find this
            // fragment's views through the activity.
            onViewCreatedListener.onViewCreated();
        }
        return view;
    }
}
