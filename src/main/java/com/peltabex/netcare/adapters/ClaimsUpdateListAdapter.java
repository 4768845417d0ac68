/*
 * Feeds claim records to a list view. The constructor copies the caller's list, and getCount and
 * getItem read from that copy. getView inflates a new row or reuses one, finds its three text
 * views, and fills them from the claim through setDetails. Changes made later to the caller's list
 * do not show until a new adapter is built.
 */
package com.peltabex.netcare.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetClaimsInfo;

import java.util.ArrayList;

public class ClaimsUpdateListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<GetClaimsInfo> claimsUpdateList = new ArrayList<GetClaimsInfo>();

    public ClaimsUpdateListAdapter(Context context, ArrayList<GetClaimsInfo> _claimsUpdateList){
        // A new list is made so that adding to or removing from the caller's list leaves this
        // adapter unchanged. The claim objects themselves are still shared with the caller.
        this.claimsUpdateList = new ArrayList<GetClaimsInfo>(_claimsUpdateList);
        this.context = context;
        inflater =  LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return this.claimsUpdateList.size();
    }

    @Override
    public GetClaimsInfo getItem(int position) {
        return this.claimsUpdateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A null view means there is no recycled row, so a new one is inflated and a fresh holder
        // is stored as its tag. A recycled row brings its holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_claims_update_list_item, null);
            mViewHolder = new ViewHolder();
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder)view.getTag();
        }
        // The three views are looked up again on every call, including for recycled rows whose
        // holder already has them.
        mViewHolder.tvClaimsUpdateRowItemProvider = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemProvider);
        mViewHolder.tvClaimsUpdateRowItemChargeAmount = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemChargeAmount);
        mViewHolder.tvClaimsUpdateRowItemServiceDate = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemServiceDate);
        setDetails(getItem(position), mViewHolder);
        return view;
    }
    private void setDetails(GetClaimsInfo mGetClaimsInfo, ViewHolder mViewHolder){
        mViewHolder.tvClaimsUpdateRowItemProvider.setText(mGetClaimsInfo.getProviderName());
        // The charge amount view shows the value returned by getChangeAmount.
        mViewHolder.tvClaimsUpdateRowItemChargeAmount.setText(mGetClaimsInfo.getChangeAmount());
        mViewHolder.tvClaimsUpdateRowItemServiceDate.setText(mGetClaimsInfo.getServiceDate());
    }
    static class ViewHolder{
        TextView tvClaimsUpdateRowItemProvider;
        TextView tvClaimsUpdateRowItemChargeAmount;
        TextView tvClaimsUpdateRowItemServiceDate;
    }
}
