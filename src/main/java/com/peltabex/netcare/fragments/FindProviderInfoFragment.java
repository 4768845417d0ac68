/*
 * A holder screen whose methods swap child screens into R.id.member_container through the
 * activity's support fragment manager. The child screens are the search form, the provider list, a
 * provider detail and a map. Only switchToFindProvider leaves its transaction off the back stack.
 * The other switches add theirs under this class's simple name, so Back returns to the previous
 * screen. Data reaches a child either by a setter before commit or through an
 * OnViewCreatedListener. Because commit is asynchronous, the swap happens after the method
 * returns.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.util.ArrayList;

public class FindProviderInfoFragment extends Fragment {
	private static final String TAG = FindProviderInfoFragment.class.getSimpleName();
	private static FindProviderInfoFragment instance;
	
	private OnViewCreatedListener onViewCreatedListener;
	
	/**
	 * Each field holds the most recently created instance of its screen and is public, so other
	 * code can reach the live child.
	 */
	public FindProviderFragment findProviderFragment;
	public ProvidersListFragment providersListFragment;
	public ProviderDetailFragment providerDetailFragment;
	public FindProviderMapFragment findProviderMapFragment;
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener = onViewCreatedListener;
	}
	
	/**
	 * Builds a fresh form each time and adds no back-stack entry, so it replaces the current child
	 * without a way back to it.
	 */
	public void switchToFindProvider(){
		findProviderFragment = new FindProviderFragment();
    	getActivity().getSupportFragmentManager()
    		.beginTransaction()
    		.replace(R.id.member_container, findProviderFragment)
    		.commit();
	}
	
	public void switchToProvidersListFragment(final ArrayList<GetProviderInfo> getProviderInfoList){
		providersListFragment = new ProvidersListFragment();
		// The list is handed over from the listener instead of directly, so nothing reaches the
		// list screen until that listener runs.
		providersListFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
			
			@Override
			public void onViewCreated() {
				providersListFragment.setProvidersList(getProviderInfoList);
			}
		});
		getActivity().getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.member_container, providersListFragment)
			.addToBackStack(TAG)
			.commit();
	}
	
	public void switchToFindProviderDetailFragment(GetProviderInfo providerInfo){
		providerDetailFragment = new ProviderDetailFragment();
		// The detail screen gets its provider through a setter before the transaction is
		// committed.
		providerDetailFragment.setProviderInfo(providerInfo);
		getActivity().getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.member_container, providerDetailFragment)
			.addToBackStack(TAG)
			.commit();
	}
	
	public void switchToFindProviderMapFragment(final GetProviderInfo providerInfo){
		// The map screen is created once and then reused. Its listener is replaced on every call
		// so that it locates the provider from the latest call.
		if(findProviderMapFragment == null) {
			// Initialize and assign variable
			findProviderMapFragment = new FindProviderMapFragment();
		}
		findProviderMapFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
			
			@Override
			public void onViewCreated() {
				findProviderMapFragment.locateToMap(providerInfo);
			}
		});
		getActivity().getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.member_container, findProviderMapFragment)
			.addToBackStack(TAG)
			.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_provider_info, container, false);
		
		if(onViewCreatedListener != null){
			onViewCreatedListener.onViewCreated();
		}
		
		return view;
	}
}
