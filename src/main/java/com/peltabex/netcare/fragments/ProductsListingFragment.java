/*
 * Shows products grouped by country in an expandable list. The caller passes a country-to-products
 * map through setCountryProductMap, and this must happen before onActivityCreated. That callback
 * turns the map into group headers with one child text per group, builds the adapter and wires the
 * list listeners. onCreateView runs first, so elvProductsListing is already bound when the adapter
 * is attached.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.adapters.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductsListingFragment extends Fragment {
	
	

	private static final String TAG = ProductsListingFragment.class.getSimpleName();
	private static ProductsListingFragment instance;
	private ExpandableListView elvProductsListing;
	private ExpandableListAdapter listAdapter;
	/**
	 * One header per country key, in the map's iteration order.
	 */
	private List<String> listDataHeader;
	private HashMap<String, ArrayList<String>> countryProductMap;
	/**
	 * Maps each header to a one-item list holding all of that country's products joined into a
	 * single string.
	 */
	private HashMap<String, List<String>> listDataChild;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_products_listing, container, false);
		
		elvProductsListing = (ExpandableListView) view.findViewById(R.id.elvProductsListing);
		return view;
		
	}
	
	/**
	 * @param countryProductMap: a hashmap containing (country, prodlist) pairs.
	 */
	public void setCountryProductMap(HashMap<String, ArrayList<String>> countryProductMap){
		this.countryProductMap = countryProductMap;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		 // preparing list data
        	prepareListData();
 
        	// Built only after prepareListData, because it takes the header list and the child map
        	// that method has just filled.
        	listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);
 
        	// setting list adapter
        	elvProductsListing.setAdapter(listAdapter);
		
		   // Listview Group click listener
	        elvProductsListing.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	 
	            @Override
	            public boolean onGroupClick(ExpandableListView parent, View v,
	                    int groupPosition, long id) {
	                // Returning false leaves the click unconsumed, so the list still expands or
	                // collapses the group itself.
	                return false;
	            }
	        });
	 
	        // Listview Group expanded listener
	        elvProductsListing.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
	 
	            @Override
	            public void onGroupExpand(int groupPosition) {
	            }
	        });
	 
	        // Listview Group collasped listener
	        elvProductsListing.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
	 
	            @Override
	            public void onGroupCollapse(int groupPosition) {
	            }
	        });
	 
	        // Listview on child click listener
	        elvProductsListing.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
	 
	            @Override
	            public boolean onChildClick(ExpandableListView parent, View v,
	                    int groupPosition, int childPosition, long id) {
	                // False leaves the child click unconsumed; no action is taken.
	                return false;
	            }
	        });
		super.onActivityCreated(savedInstanceState);
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		
		// Both collections are rebuilt on each call, so groups never pile up when the view is
		// recreated.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		Log.d("COUNT", ""+countryProductMap.entrySet().size());
		// index advances with the loop, so listDataHeader.get(index) is always the key added in
		// the current pass.
		int index = 0;
	    Iterator it = countryProductMap.entrySet().iterator();
	    // HashMap iteration order is not insertion order, so the groups can appear in any order.
	    while (it.hasNext()) {
	        Map.Entry pairs = (Map.Entry)it.next();
	        listDataHeader.add(pairs.getKey().toString());
	        ArrayList<String> subInfo = (ArrayList<String>) pairs.getValue();
	        
	        Log.e("MYAY", ""+subInfo.size());
	        String message = "";
	        for (String info : subInfo){
	        	// Example: products [A, B] give "*A<br/>*B<br/>"; an empty product list gives an
	        	// empty string.
	        	message += "*"+info+"<br/>";
	        }
	        
	        List<String> children = new ArrayList<String>();
	        
	        // Each group gets exactly one child that holds all of its products, not one child per
	        // product.
	        children.add(message);
	     
	        listDataChild.put(listDataHeader.get(index), children); // Header, Child data
	        // The caller's map is left whole, so a second prepareListData, for example after the
	        // view is recreated, yields the same groups.
	        index++;
	        
	    }
		
		

	}

}
