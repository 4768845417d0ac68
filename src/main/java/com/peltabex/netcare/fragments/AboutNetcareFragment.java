/*
 * Shows an expandable list built from StaticData.ABOUT_NETCARE. Each constant's key name becomes a
 * group header, and that constant's value content is the group's only child. onCreateView finds
 * the list view. onActivityCreated then builds the header list and child map with prepareListData,
 * hands them to ExpandableListAdapter, and attaches listeners. Those listeners do nothing or
 * return false, so the default expand and collapse behaviour stays in place.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.adapters.ExpandableListAdapter;
import com.peltabex.netcare.host.constants.StaticData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutNetcareFragment extends Fragment {

    private static final String TAG = AboutNetcareFragment.class.getSimpleName();
    private static AboutNetcareFragment instance;

    // Class Variables
    private ExpandableListView elvAboutNetcare;

    // Expandabled List Variables
    private ExpandableListAdapter listAdapter;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_about_netcare, container, false);

        elvAboutNetcare = (ExpandableListView) view.findViewById(R.id.elvAboutNetcare);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        prepareListData();

        // The adapter receives the same header list and child map that prepareListData just built.
        listAdapter = new com.peltabex.netcare.adapters.ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

        // setting list adapter
        elvAboutNetcare.setAdapter(listAdapter);

        // Listview Group click listener
        elvAboutNetcare.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click to the list view, so tapping a group still
                // expands or collapses it.
                return false;
            }
        });

        // Listview Group expanded listener
        elvAboutNetcare.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        elvAboutNetcare.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        elvAboutNetcare.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false means this handler does not consume child clicks.
                return false;
            }
        });

        super.onActivityCreated(savedInstanceState);
    }

    /*
     *
     * Preparing the list data
     */
    private void prepareListData() {
        // The collections are created fresh on each call, so running prepareListData again
        // replaces the data instead of appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new java.util.HashMap<String, List<String>>();

        // Adding child data
        for (StaticData.ABOUT_NETCARE aboutNetCareData : StaticData.ABOUT_NETCARE.values()) {
            listDataHeader.add(aboutNetCareData.getKeyName());

            List<String> data = new ArrayList<String>();
            data.add(aboutNetCareData.getValueContent());

            // The header is read back by ordinal. This matches the index just added because
            // headers go in values() order into an empty list; for example, the constant with
            // ordinal 2 was added at index 2. Two constants with the same key name would share one
            // map entry, and the later one would win, while the header list would keep both.
            listDataChild.put(listDataHeader.get(aboutNetCareData.ordinal()), data);
        }
    }
}
