/*
 * Shows four deductible amounts, the individual and family deductibles and what remains of each,
 * in text fields. onCreateView inflates the layout, binds the four fields and then calls the
 * registered OnViewCreatedListener. The caller fills the fields from that callback with
 * setDefaultValues. That method writes straight to the fields, which stay null until onCreateView
 * has run, so it must only be called afterwards.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetDeductibleInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.text.DecimalFormat;

public class DeductibleFragment extends Fragment{

	private static final String TAG = DeductibleFragment.class.getSimpleName();
	private static DeductibleFragment instance;
	
	private OnViewCreatedListener onViewCreatedListener;
	
	public EditText etIndividualRemainingBalance;
	public EditText etIndividualDeductible;
	public EditText etFamilyRemainingBalance;
	public EditText etFamilyDeductible;
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener = onViewCreatedListener;
	}
	
	/**
	 * A null argument puts "0.0" in all four fields. Otherwise the four strings are parsed with
	 * Double.parseDouble, so a non-numeric value throws NumberFormatException. Each remaining
	 * balance is the deductible minus the current deduction. For example, an individual deductible
	 * of "500" and a current deduction of "120.5" show "500.00" and "379.50".
	 */
	public void setDefaultValues(GetDeductibleInfo getDeductibleInfo){
		if(getDeductibleInfo == null){
			etIndividualRemainingBalance.setText("0.0");
			etIndividualDeductible.setText("0.0");
			etFamilyRemainingBalance.setText("0.0");
			etFamilyDeductible.setText("0.0");
		}else{
			double individualDeductionDouble = Double.parseDouble(getDeductibleInfo.getIndividualDeductible());
			double individualCurrentDeduction = Double.parseDouble(getDeductibleInfo.getIndividualCurrentDeduction());
			double familyDeductionDouble = Double.parseDouble(getDeductibleInfo.getFamilyDeductible());
			double familyCurrentDeduction = Double.parseDouble(getDeductibleInfo.getFamilyCurrentDeduction());
			
			// The "0.00" pattern always prints exactly two decimals. Values are rounded with
			// DecimalFormat's default HALF_EVEN mode, so 2.345 becomes "2.34".
			DecimalFormat df = new DecimalFormat("0.00");
	        df.setMaximumFractionDigits(2);
	        
			etIndividualDeductible.setText(String.valueOf(df.format(individualDeductionDouble)));
			etIndividualRemainingBalance.setText(String.valueOf(df.format(individualDeductionDouble-individualCurrentDeduction)));
			etFamilyDeductible.setText(String.valueOf(df.format(familyDeductionDouble)));
			etFamilyRemainingBalance.setText(String.valueOf(df.format(familyDeductionDouble-familyCurrentDeduction)));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_deductible, container, false);
		
		etIndividualRemainingBalance = (EditText)view.findViewById(R.id.etIndividualRemainingBalance);
		etIndividualDeductible = (EditText)view.findViewById(R.id.etIndividualDeductible);
		etFamilyRemainingBalance = (EditText)view.findViewById(R.id.etFamilyRemainingBalance);
		etFamilyDeductible = (EditText)view.findViewById(R.id.etFamilyDeductible);

		// Runs only after all four fields are bound, so the callback can fill them safely.
		if(onViewCreatedListener != null){
			onViewCreatedListener.onViewCreated();
		}
		
		return view;
	}
}
