/*
 * Shows one provider's name, specialty and address. The GetProviderInfo object has to be set
 * through setProviderInfo before onCreateView, because the text views are filled only while the
 * view is created. A later call changes the field but not what is shown. The optional listener is
 * notified after the views are filled.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

public class ProviderDetailFragment extends Fragment {
	
	private static final String TAG = ProviderDetailFragment.class.getSimpleName();
	private static ProviderDetailFragment instance;
	private OnViewCreatedListener onViewCreatedListener;
	private GetProviderInfo providerInfo;
	private TextView tvFindProviderDetailName; 
	private TextView tvFindProviderDetailSpecialization; 
	private TextView tvFindProviderDetailAddress;
	private TextView tvProviderDetailSchedule;
	private Button btnFindProviderDetailMapLocation;
	
	public void setProviderInfo(GetProviderInfo providerInfo) {
		this.providerInfo = providerInfo;
	}
	
	public GetProviderInfo getProviderInfo(){
		return this.providerInfo;
	}
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener=onViewCreatedListener;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_provider_detail, container, false);
		tvFindProviderDetailName = (TextView) view.findViewById(R.id.tvFindProviderDetailName);
		tvFindProviderDetailSpecialization = (TextView) view.findViewById(R.id.tvFindProviderDetailSpecialization);
		tvFindProviderDetailAddress = (TextView) view.findViewById(R.id.tvFindProviderDetailAddress);
		tvProviderDetailSchedule = (TextView) view.findViewById(R.id.tvProviderDetailSchedule);
		
		btnFindProviderDetailMapLocation = (Button) view.findViewById(R.id.btnFindProviderDetailMapLocation);
		
		// With no provider set, the text views keep whatever the layout gives them.
		if(providerInfo!=null){
			tvFindProviderDetailName.setText(providerInfo.getProviderName());
			tvFindProviderDetailSpecialization.setText(providerInfo.getSpecialist());
			
			// Joins four parts with single spaces. Example: "12 Oak Rd", "Unit 3", "Springfield"
			// and "US" give "12 Oak Rd Unit 3 Springfield US"; an empty part leaves a double
			// space.
			String address = providerInfo.getAddress1()+" "+providerInfo.getAddress2()+" "+providerInfo.getCity()+" "+providerInfo.getCountry();
			tvFindProviderDetailAddress.setText(address);
			
			// The schedule is always blanked here; nothing in this class fills it.
			tvProviderDetailSchedule.setText("");
		}
		
		
		
		// Notified last, after the fields already hold the provider's data.
		if(onViewCreatedListener!=null)
			onViewCreatedListener.onViewCreated();
		
		return view;
	}
	
	
	

}
