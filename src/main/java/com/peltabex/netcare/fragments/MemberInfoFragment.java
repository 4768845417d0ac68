/*
 * Hosts a container that shows either a member view or a dependents view and swaps them with
 * fragment transactions on the activity's fragment manager. A flag set before the view is inflated
 * decides whether the bottom panel shows. The dependentFragment field records that the dependents
 * view was chosen, and onResume reads it so that choice is kept.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltabex.netcare.R;

public class MemberInfoFragment extends Fragment {
	
	private static final String TAG = MemberInfoFragment.class.getSimpleName();
	private static MemberInfoFragment instance;
	private LinearLayout btm_view;
	/**
	 * Read only in onCreateView, so setIsDependent must run before the view is created to affect
	 * the bottom panel.
	 */
	private boolean isDependentMode = false;
	/**
	 * Non-null once switchToDependentsView has run; onResume checks it to decide whether to load
	 * the member view again.
	 */
	public DependentFragment dependentFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_information, container, false);
		
		btm_view = (LinearLayout) view.findViewById(R.id.btm_view);
		
		if(isDependentMode){
			btm_view.setVisibility(View.GONE);
		}
		else{
			btm_view.setVisibility(View.VISIBLE);
		}
	
		return view;
	}

	@Override
	public void onResume() {
		// Runs on every resume, but member_container gets a new MemberFragment only until
		// switchToDependentsView has run, so the dependents view stays when the app returns.
		super.onResume();
		// Replace with member fragment view 
		if (dependentFragment == null) switchToMemberView();
	}
	
	/**
	 * Each call commits a fresh DependentFragment into member_container and keeps a reference to
	 * it in dependentFragment.
	 */
	public void switchToDependentsView(){
		dependentFragment = new DependentFragment();
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, dependentFragment ).commit();
	}
	
	/**
	 * Leaves dependentFragment set, so after switching back here, later resumes still skip loading
	 * the member view.
	 */
	public void switchToMemberView(){
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_container, new MemberFragment() ).commit();
	}
	
	public void setIsDependent(boolean isDependent){
		this.isDependentMode = isDependent;
	}

	

}
