/*
 * Fills the about screen's expandable list from the StaticData.FAQS constants. Each constant's key
 * name becomes a group header, and its content becomes that group's single child. The view is
 * inflated and the list found in onCreateView. The adapter is built later, in onActivityCreated,
 * once getActivity() gives a context.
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

/**
 * Shows each FAQS entry as one expandable group whose only child is that entry's answer.
 */
public class ANFaqsFragment extends Fragment {

    private ExpandableListView elvFaqs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_netcare, container, false);
        elvFaqs = (ExpandableListView) view.findViewById(R.id.elvAboutNetcare);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        List<String> listDataHeader = new ArrayList<String>();
        HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
        for (StaticData.FAQS faq : StaticData.FAQS.values()) {
            listDataHeader.add(faq.getKeyName());
            List<String> data = new ArrayList<String>();
            // The child is rendered as HTML, where plain newlines collapse into spaces, so they
            // become br tags.
            data.add(faq.getValueContent().replace("\n", "<br/>"));
            // Keyed by key name, so two constants with the same key name would share one entry,
            // and the later answer would win.
            listDataChild.put(faq.getKeyName(), data);
        }
        elvFaqs.setAdapter(new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild));
        super.onActivityCreated(savedInstanceState);
    }
}
