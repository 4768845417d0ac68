/*
 * A provider search form with three read-only fields: country, state/city and specialization. Each
 * field is filled by choosing from a single-choice dialog. The country list is pushed in with
 * setCountries, and its dialog opens whenever the field gains focus. The other two fields ask
 * MainActivity to load their lists, and those lists open a dialog as they arrive through
 * setStateCityList and setSpecializationList. Picking a different parent value clears the fields
 * below it and deletes their cached SharedPreferenceHelper entries. Every setter writes to the
 * fields, so the view must exist first.
 */
package com.peltabex.netcare.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.peltabex.netcare.MainActivity;
import com.peltabex.netcare.R;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.objects.GetCountryInfo;
import com.peltabex.netcare.host.objects.GetSpecialistInfo;
import com.peltabex.netcare.host.objects.GetStateCityInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.util.ArrayList;

public class FindProviderFragment extends Fragment {
	private static final String TAG = FindProviderFragment.class.getSimpleName();
	private static FindProviderFragment instance;
	
	private OnViewCreatedListener onViewCreatedListener; 
	
	private TextView headerText;
	/**
	 * Plain names taken from the host objects, in the order received. They serve as the dialog
	 * items and as the lookup for the currently chosen index.
	 */
	private ArrayList<String> countryList;
	private ArrayList<String> stateCityList;
	private ArrayList<String> specializationList;
	
	public EditText etCountry;
	public EditText etStateCity;
	public EditText etSpecialization;
	
	
	/**
	 * Rebuilds the country names. If the field is empty and the list is not, it shows the first
	 * name, so ["A", "B"] fills the field with "A". No dialog is opened here.
	 */
	public void setCountries(ArrayList<GetCountryInfo> _countryList){
		this.countryList = new ArrayList<String>();
		for(GetCountryInfo getCountryInfo:_countryList){
			this.countryList.add(getCountryInfo.getCountry());
		}
		
		if((etCountry.getText().length() == 0) && !countryList.isEmpty()){
			etCountry.setText(countryList.get(0));
		}
	}
	
	/**
	 * Same prefill rule as setCountries, but it also opens the choice dialog on every call.
	 */
	public void setStateCityList(ArrayList<GetStateCityInfo> _stateCityList){
		this.stateCityList = new ArrayList<String>();
		for(GetStateCityInfo getStateCityInfo:_stateCityList){
			this.stateCityList.add(getStateCityInfo.getStateCity());
		}
		
		if((etStateCity.getText().length() == 0) && !stateCityList.isEmpty()){
			etStateCity.setText(stateCityList.get(0));
		}
		
		showStateCityList();
	}
	
	/**
	 * Same prefill rule, then opens the specialization dialog on every call.
	 */
	public void setSpecializationList(ArrayList<GetSpecialistInfo> _specializationList){
		this.specializationList = new ArrayList<String>();
		for(GetSpecialistInfo getSpecialistInfo:_specializationList){
			this.specializationList.add(getSpecialistInfo.getSpecialist());
		}
		
		if((etSpecialization.getText().length() == 0) && !specializationList.isEmpty()){
			etSpecialization.setText(specializationList.get(0));
		}
		
		showSpecializationList();
	}
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener = onViewCreatedListener;
	}
	
	/**
	 * Empties all three fields and deletes the cached state/city and specialist entries, but not a
	 * country entry. Needs an attached activity.
	 */
	public void clearFields(){
		etCountry.setText("");
		etSpecialization.setText("");
		etStateCity.setText("");
		SharedPreferenceHelper.getInstance(getActivity().getApplicationContext()).delete(SharedPreferenceHelper.MODULES.Get_State_City.name());
		SharedPreferenceHelper.getInstance(getActivity().getApplicationContext()).delete(SharedPreferenceHelper.MODULES.Get_Specialist.name());
	}
	
	private void showStateCityList(){
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_dropdown_textview,stateCityList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		// indexOf returns -1 when the field text is not in the list, and the dialog then shows no
		// item checked. Any pick then differs from -1 and clears the specialization. For example,
		// if the field holds the item at index 2, choosing 2 keeps the specialization and choosing
		// 0 clears it.
		final int chosenIndex = stateCityList.indexOf(etStateCity.getText().toString());
		builder.setSingleChoiceItems(dataAdapter, chosenIndex,
	        new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			// Only specialization depends on state/city, so only it and its cache are
	    			// cleared.
	    			if(chosenIndex != which){
	    				etSpecialization.setText("");
	    				SharedPreferenceHelper.getInstance(getActivity().getApplicationContext()).delete(SharedPreferenceHelper.MODULES.Get_Specialist.name());
	    			}
	    			etStateCity.setText(dataAdapter.getItem(which));
	    			dialog.dismiss();
	    		}
	    	}
	    );
		builder.create().show();
	}
	
	private void showSpecializationList(){
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_dropdown_textview,specializationList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		// Specialization has no dependent field, so a new choice clears nothing.
		final int chosenIndex = specializationList.indexOf(etSpecialization.getText().toString());
		builder.setSingleChoiceItems(dataAdapter, chosenIndex,
	        new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			etSpecialization.setText(dataAdapter.getItem(which));
	    			dialog.dismiss();
	    		}
	    	}
	    );
		builder.create().show();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("aaa", "detached");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_provider, container, false);
		
		etCountry = (EditText)view.findViewById(R.id.etCountry);
		// With no key listener the field cannot be typed into, so its text can only come from the
		// dialog.
		etCountry.setKeyListener(null);
		
		headerText = (TextView) view.findViewById(R.id.header_text);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int widthPixels = displayMetrics.widthPixels;
		// The header gets a quarter of the screen width as left padding and an eighth as right
		// padding. A 1080-pixel-wide screen gives 270 and 135.
		int paddingForHeaderText = widthPixels/4;
		
		headerText.setPadding(paddingForHeaderText, 0, paddingForHeaderText/2, 0);
		
		etCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(v.getId() == etCountry.getId() ){
					if(hasFocus){
						final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_dropdown_textview,countryList);
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						final int chosenIndex = countryList.indexOf(etCountry.getText().toString());
						builder.setSingleChoiceItems(dataAdapter, chosenIndex,
					        new DialogInterface.OnClickListener() {
					    		public void onClick(DialogInterface dialog, int which) {
					    			// Changing the country empties both dependent fields and
					    			// deletes both cached lists, so lists loaded for the old
					    			// country are not reused.
					    			if(chosenIndex != which){
					    				etStateCity.setText("");
					    				etSpecialization.setText("");
					    				SharedPreferenceHelper.getInstance(getActivity().getApplicationContext()).delete(SharedPreferenceHelper.MODULES.Get_State_City.name());
					    				SharedPreferenceHelper.getInstance(getActivity().getApplicationContext()).delete(SharedPreferenceHelper.MODULES.Get_Specialist.name());
					    			}
					    			etCountry.setText(dataAdapter.getItem(which));
					    			dialog.dismiss();
					    		}
					    	}
					    );
						builder.create().show();
						// Like the other two fields, focus is let go, so a later tap focuses the field
						// again and reopens the dialog.
						etCountry.clearFocus();
					}
				}
			}
		});
		
		etStateCity = (EditText)view.findViewById(R.id.etStateCity);
		etStateCity.setKeyListener(null);
		etStateCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(v.getId() == etStateCity.getId()){
					// The cast throws ClassCastException unless the host activity is a
					// MainActivity. Clearing focus afterwards lets the next tap trigger the load
					// again.
					if(hasFocus){
						((MainActivity) getActivity()).loadStateCityList();
						etStateCity.clearFocus();
					}
				}
			}
		});
		etSpecialization = (EditText)view.findViewById(R.id.etSpecialization);
		etSpecialization.setKeyListener(null);
		etSpecialization.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(v.getId() == etSpecialization.getId()){
					// Same pattern as state/city: the activity loads the list, and focus is
					// released so later taps work too.
					if(hasFocus){
						((MainActivity) getActivity()).loadSpecializationList();
						etSpecialization.clearFocus();
					}
				}
			}
		});
		
		// Called only after all three fields and their listeners are set up, so the callback can
		// call the setters.
		if(onViewCreatedListener != null){
			onViewCreatedListener.onViewCreated();
		}
		
		return view;
	}
}
