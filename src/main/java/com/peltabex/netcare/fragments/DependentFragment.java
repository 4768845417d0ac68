/*
 * Lists dependent items one after another in a LinearLayout inside a CustomScrollView.
 * onCreateView empties the layout and then calls the OnViewCreatedListener, and the caller adds
 * items from there with addDependents. Each item reports zoom gestures back to this fragment,
 * which turns scrolling off while a zoom is in progress and on again when it ends.
 */
package com.peltabex.netcare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.interfaces.OnDependentItemZoomed;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;
import com.peltabex.netcare.objects.DependentItem;
import com.peltabex.netcare.thirdparty.CustomScrollView;

public class DependentFragment extends Fragment {
	private static final String TAG = DependentFragment.class.getSimpleName();
	private OnViewCreatedListener onViewCreatedListener;
	public CustomScrollView scrollViewDependents;
	public LinearLayout layoutDependents;
	
	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener){
		this.onViewCreatedListener = onViewCreatedListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dependent, container, false);
		
		scrollViewDependents = (CustomScrollView)view.findViewById(R.id.scrollViewDependents);
		
		layoutDependents = (LinearLayout)view.findViewById(R.id.layoutDependents);
		// Guarantees the container starts empty, whatever the layout file declares, so only views
		// added through addDependents appear.
		layoutDependents.removeAllViews();
		
		if(onViewCreatedListener != null){
			onViewCreatedListener.onViewCreated();
		}
		
		return view;
	}
	
	/**
	 * Needs the view already created and the fragment attached, because it uses layoutDependents
	 * and getActivity(). Each call adds two children: the item's view and a filler TextView that
	 * is wrap-content wide and match-parent tall.
	 */
	public void addDependents(DependentItem dependentItem){
		layoutDependents.addView(dependentItem.createDependentItemView());
		// Turning scrolling off during a zoom stops the same gesture from also scrolling the list.
		// onFinishZoom turns it back on.
		dependentItem.setOnDependentItemZoomed(new OnDependentItemZoomed() {
			
			@Override
			public void onZoom() {
				Log.e("TEST", "onZooming");
				scrollViewDependents.setEnableScrolling(false);
			}

			@Override
			public void onFinishZoom() {
				Log.e("TEST", "onFinishZoom");
				scrollViewDependents.setEnableScrolling(true);
			}
		});
		
		TextView dummyTextView = new TextView(getActivity());
		dummyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layoutDependents.addView(dummyTextView);
		
		layoutDependents.getChildCount();
	}
}
