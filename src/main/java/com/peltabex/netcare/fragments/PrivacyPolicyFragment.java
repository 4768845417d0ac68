/*
 * Shows the privacy policy, rendered from an HTML string resource, with a header and an accept
 * button whose visibility depends on the hosting activity. The optional listener fires at the end
 * of onCreateView, once both views are bound. usedByWhichActivity reads those views, so it belongs
 * after that point, for example inside the listener callback.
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

public class PrivacyPolicyFragment extends Fragment {
	
	
	private static final String TAG = PrivacyPolicyFragment.class.getSimpleName();
	private static PrivacyPolicyFragment instance;
	
	
	private OnViewCreatedListener onViewCreatedListener;
	
	/**
	 * Public so the host activity can reach them; both are null until onCreateView runs.
	 */
	public TextView tvPrivacyPolicyHeader;
	public Button btnAcceptPolicyAndContinue;

	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener=onViewCreatedListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
		
		
		tvPrivacyPolicyHeader = (TextView) view.findViewById(R.id.tvPrivacyPolicyHeader);
		btnAcceptPolicyAndContinue = (Button) view.findViewById(R.id.btnAcceptPolicyAndContinue);
		
		// Load privacy policy content
		TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
		// Html.fromHtml turns the markup in the string resource into styled text, so tags in the
		// resource show as formatting rather than raw text.
		tvContent.setText(Html.fromHtml(getString(R.string.privacy_policy)));
		
		
		// Called after the header and button are bound, so the callback can already change their
		// visibility.
		if(onViewCreatedListener!=null)
			onViewCreatedListener.onViewCreated();
			
		return view;
	}
	
	/**
	 * An activity of any other type leaves both views as the layout defines them.
	 */
	public void usedByWhichActivity(FragmentActivity activity){
		if (activity instanceof LoginActivity) {
			// Registration is the activity
			usedByRegistrtationFragment();
		} else if (activity instanceof MainActivity) {
			// Main activity is the activity
			usedByAboutNetcareFragment();
		}
	}
	
	/** When this fragment is used by about netcare, hide the two views below
	*/
	private void usedByAboutNetcareFragment(){
		tvPrivacyPolicyHeader.setVisibility(View.GONE);
		btnAcceptPolicyAndContinue.setVisibility(View.GONE);
	}
	
	/**
	 * When this fragment is used by registration, show the header and the accept button
	 */
	private void usedByRegistrtationFragment(){
		tvPrivacyPolicyHeader.setVisibility(View.VISIBLE);
		btnAcceptPolicyAndContinue.setVisibility(View.VISIBLE);
	}
	

}
