/*
 * Lists providers and opens a detail screen when one is tapped. setProvidersList uses lvProviders,
 * which exists only after onCreateView, so the host should call it once the optional view-created
 * listener fires. Taps are sent to MainActivity.loadProviderDetail, so the hosting activity has to
 * be a MainActivity.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltabex.netcare.MainActivity;
import com.peltabex.netcare.R;
import com.peltabex.netcare.adapters.ProvidersListAdapter;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.util.ArrayList;

public class ProvidersListFragment extends Fragment {
	
	private static final String TAG = ProvidersListFragment.class.getSimpleName();
	private static ProvidersListFragment instance;
	private OnViewCreatedListener onViewCreatedListener;
	public ListView lvProviders;
	private ArrayList<GetProviderInfo> providerInfoList;
	
	private ProvidersListAdapter providersListAdapter;

	public void setProvidersList(ArrayList<GetProviderInfo> _providerInfoList){
		// Copies the list, so the adapter and the click handler keep indexing the same entries
		// even if the caller's list changes later.
		this.providerInfoList = new ArrayList<GetProviderInfo>(_providerInfoList);
		providersListAdapter = new ProvidersListAdapter(getActivity(),this.providerInfoList);
		lvProviders.setAdapter(providersListAdapter);
		lvProviders.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// position matches this copy because the adapter was built from the same list.
				GetProviderInfo selectedInfo = providerInfoList.get(position);
				((MainActivity)getActivity()).loadProviderDetail(selectedInfo);
		
			}
		});
		
		
	}
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener=onViewCreatedListener;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_provider_search_result, container, false);
		lvProviders = (ListView) view.findViewById(R.id.lvProviders);
		// Fires after lvProviders is bound, which is the earliest point at which setProvidersList
		// can run.
		if(onViewCreatedListener!=null)
			onViewCreatedListener.onViewCreated();
		return view;
	}
	
	
	

}
