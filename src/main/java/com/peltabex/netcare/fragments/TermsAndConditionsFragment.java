/*
 * Shows the terms text, rendered from HTML markup in a string resource, and adapts the screen to
 * its host activity. onCreateView binds the header and accept button, fills the content view, then
 * calls the optional listener, so a listener set beforehand can safely change the views.
 * usedByWhichActivity uses those bound views, so it works only from that callback or later. Under
 * LoginActivity the header and button are shown; under MainActivity both are hidden.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peltabex.netcare.LoginActivity;
import com.peltabex.netcare.MainActivity;
import com.peltabex.netcare.R;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

public class TermsAndConditionsFragment extends Fragment {

    private static final String TAG = TermsAndConditionsFragment.class.getSimpleName();

    private static TermsAndConditionsFragment instance;

    /**
     * Fired once at the end of each onCreateView, after every view field is assigned; it has no
     * effect if set after the view already exists.
     */
    private OnViewCreatedListener onViewCreatedListener;

    public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
    }

    public TermsAndConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * Public so the host can attach its own click handling to the accept action.
     */
    public Button btnAcceptTermsAndContinue;
    private TextView tvTermsAndConditionHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);

        tvTermsAndConditionHeader = (TextView) view.findViewById(R.id.tvTermsAndConditionHeader);

        btnAcceptTermsAndContinue = (Button) view.findViewById(R.id.btnAcceptTermsAndContinue);

        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        // Html.fromHtml turns the markup in the resource into styled text; setting the raw string
        // would show the tags.
        tvContent.setText(Html.fromHtml(getString(R.string.terms_and_condition)));

        if (onViewCreatedListener != null)
            onViewCreatedListener.onViewCreated();

        return view;
    }

    /**
     * Both helpers use views assigned in onCreateView, so calling this earlier throws a
     * NullPointerException. Any other activity type leaves both views as the layout defines them.
     */
    public void usedByWhichActivity(FragmentActivity activity) {
        if (activity instanceof LoginActivity) {
            usedByRegistrtationFragment();
        } else if (activity instanceof MainActivity) {
            usedByAboutNetcareFragment();
        }
    }

    private void usedByAboutNetcareFragment() {
        tvTermsAndConditionHeader.setVisibility(View.GONE);
        btnAcceptTermsAndContinue.setVisibility(View.GONE);
    }

    private void usedByRegistrtationFragment() {
        tvTermsAndConditionHeader.setVisibility(View.VISIBLE);
        btnAcceptTermsAndContinue.setVisibility(View.VISIBLE);
    }

}
