/*
 * Shows events and news in an expandable list with two groups, "Events" and "News". Each group has
 * exactly one child: a single HTML-style string built from every entry in the matching list.
 * setEventsList and setNewsList must be called before onActivityCreated, because prepareListData
 * iterates both lists and a null list throws there. onCreateView only binds the list view.
 * onActivityCreated then builds the data and the adapter and installs the click listeners.
 */
package com.peltabex.netcare.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.adapters.ExpandableListAdapter;
import com.peltabex.netcare.host.objects.GetNewsEventsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventsFragment extends Fragment{

	private static final String TAG = EventsFragment.class.getSimpleName();
	private static EventsFragment instance;
	
	/**
	 * These are copies taken when set, so later changes to the caller's lists are not seen.
	 */
	private ArrayList<GetNewsEventsInfo> eventsList;
	private ArrayList<GetNewsEventsInfo> newsList;
	
	private ExpandableListView elvEventsNews;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;
	private ExpandableListAdapter listAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_events, container, false);
		
		elvEventsNews = (ExpandableListView)view.findViewById(R.id.elvEventsNews);
		return view;
	}
	
	public void setEventsList(ArrayList<GetNewsEventsInfo> eventsList){
		// The ArrayList copy constructor throws NullPointerException if the argument is null.
		this.eventsList = new ArrayList<GetNewsEventsInfo>(eventsList);
	}
	
	public void setNewsList(ArrayList<GetNewsEventsInfo> newsList){
		this.newsList = new ArrayList<GetNewsEventsInfo>(newsList);
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		// preparing list data
        prepareListData();
 
        // The adapter receives the group titles and a map from each title to its children, so the
        // map keys must match the header strings exactly.
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);
 
        // setting list adapter
        elvEventsNews.setAdapter(listAdapter);
        
      // Listview Group click listener
        elvEventsNews.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the click unconsumed, so the list view still expands and
            // collapses the group itself.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
            	return false;
            }
        });
 
        // Listview Group expanded listener
        elvEventsNews.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
 
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
 
        // Listview Group collapsed listener
        elvEventsNews.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
 
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
 
        // Listview on child click listener
        elvEventsNews.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
 
            // Returning false leaves child clicks unconsumed.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
            	return false;
            }
        });
		super.onActivityCreated(savedInstanceState);

	}
	
	/*
     * Preparing the list data
     */
    private void prepareListData() {
    	int i;
        // Both structures are rebuilt from scratch on each call, so nothing accumulates across
        // calls.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        
        String temp = "";
        GetNewsEventsInfo tempEventNews;
        
        // Adding child data
        listDataHeader.add("Events");
        
        for(i=0; i<eventsList.size(); i++){
        	tempEventNews = eventsList.get(i);
        	temp += tempEventNews.getTopic()+ "<br/>";
        	if(tempEventNews.getTopicBody().startsWith("http://")){
        		temp += "*<a href=" + tempEventNews.getTopicBody() + ">" + Uri.decode(tempEventNews.getTopicBody()) + "</a><br/>";
        	}else{
        		temp += "*" + tempEventNews.getTopicBody() + "<br/>";
        	}
        	temp += tempEventNews.getTopicDate()+ "<br/>";
        	
        	temp += "<br/><br/>";
        }
        
        // This local list shadows the field of the same name. It holds one string with all the
        // events joined together, so an empty events list still gives the group one child with no
        // text.
        List<String> eventsList = new ArrayList<String>();
        eventsList.add(temp);
        // Header, Child data
        listDataChild.put(listDataHeader.get(0), eventsList);
 
        
        
        temp = "";
        // Adding child data
        listDataHeader.add("News");
        
        // News entries are built the same way, but each is wrapped in <p>...</p> instead of ending
        // with extra line breaks.
        for(i=0; i<newsList.size(); i++){
        	tempEventNews = newsList.get(i);
        	temp += "<p>"+tempEventNews.getTopic()+ "<br/>";
        	if(tempEventNews.getTopicBody().startsWith("http://")){
        		temp += "*<a href=" + tempEventNews.getTopicBody() + ">" + Uri.decode(tempEventNews.getTopicBody()) + "</a><br/>";
        	}else{
        		temp += "*" + tempEventNews.getTopicBody() + "<br/>";
        	}
        	temp += tempEventNews.getTopicDate()+ "<br/>";
        	
        	temp += "</p>";
        }
        
        List<String> newsList = new ArrayList<String>();
        newsList.add(temp);
 
        // Header, Child data
        listDataChild.put(listDataHeader.get(1), newsList);
    }
}
