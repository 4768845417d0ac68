/*
 * Hosts five information screens and swaps them into the activity's member_container view. Each
 * switchTo method creates its fragment on first use, keeps it in a field for reuse, and replaces
 * whatever is in the container through the activity's fragment manager. onActivityCreated shows
 * the about screen first. Before they are shown, the privacy policy and terms screens also get a
 * listener that passes them the current activity through usedByWhichActivity.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltabex.netcare.R;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

public class AboutNetcareInfoFragment extends Fragment {

    private static final String TAG = AboutNetcareInfoFragment.class.getSimpleName();
    private static AboutNetcareInfoFragment instance;

    // Class Variables
    private AboutNetcareFragment aboutNetcareFragment;
    private ANFaqsFragment faqsFragment;
    public ANContactUsFragment contactUsFragment;
    private PrivacyPolicyFragment privacyPolicyFragment;
    private TermsAndConditionsFragment termsAndConditionFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Only the frame is inflated here. The child screens are placed in member_container
        // through the activity's fragment manager, not this fragment's own child manager.
        View view = inflater.inflate(R.layout.fragment_about_netcare_info, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        switchToAboutNetcare();
    }

    public void switchToAboutNetcare(){
        if(aboutNetcareFragment == null){
            aboutNetcareFragment = new AboutNetcareFragment();
        }
        // replace removes whatever fragment is in member_container before adding this one. The
        // transaction is not added to the back stack, so Back does not return to the previous
        // screen.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, aboutNetcareFragment).commit();
    }

    public void switchToContactUs(){
        if(contactUsFragment == null){
            contactUsFragment = new ANContactUsFragment();
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, contactUsFragment).commit();
    }

    public void switchToFAQs(){
        if(faqsFragment == null){
            faqsFragment = new ANFaqsFragment();
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, faqsFragment).commit();
    }

    public void switchToPrivacyPolicy(){
        if(privacyPolicyFragment == null){
            privacyPolicyFragment = new PrivacyPolicyFragment();
        }
        // The callback holds off usedByWhichActivity until the privacy policy fragment reports
        // that its view was created. getActivity() is read at that moment, not when the listener
        // is set.
        privacyPolicyFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                privacyPolicyFragment.usedByWhichActivity(getActivity());
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, privacyPolicyFragment).commit();
    }

    public void switchToTermsAndCondition(){
        if(termsAndConditionFragment == null){
            termsAndConditionFragment = new TermsAndConditionsFragment();
        }
        // Same deferral as the privacy policy screen: usedByWhichActivity runs once the terms
        // fragment's view exists.
        termsAndConditionFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                termsAndConditionFragment.usedByWhichActivity(getActivity());
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, termsAndConditionFragment).commit();
    }
}
