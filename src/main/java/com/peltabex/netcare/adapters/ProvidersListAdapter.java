/*
 * Feeds provider records to a list view. The constructor copies the caller's list, and getCount
 * and getItem read from that copy. getView inflates a new row or reuses one, finds its views, and
 * fills the name, specialization and address from the provider through setDetails. Later changes
 * to the caller's list do not show until a new adapter is built.
 */
package com.peltabex.netcare.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.host.objects.GetProviderInfo;

import java.util.ArrayList;

public class ProvidersListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<GetProviderInfo> providersList = new ArrayList<GetProviderInfo>();

    public ProvidersListAdapter(Context context, ArrayList<GetProviderInfo> _providerList){
        // A new list is made so that changes to the caller's list leave this adapter unchanged.
        // The provider objects themselves are still shared with the caller.
        this.providersList = new ArrayList<GetProviderInfo>(_providerList);
        this.context = context;
        inflater =  LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return this.providersList.size();
    }

    @Override
    public GetProviderInfo getItem(int position) {
        return this.providersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A null view means there is no recycled row to reuse, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_provider_list_item, null);
            mViewHolder = new ViewHolder();
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder)view.getTag();
        }
        // The views are looked up again on every call, even for recycled rows.
        mViewHolder.tvProviderName = (TextView)view.findViewById(R.id.tvProviderName);
        mViewHolder.tvProviderSpecialization = (TextView)view.findViewById(R.id.tvProviderSpecialization);
        mViewHolder.tvProviderAddress = (TextView)view.findViewById(R.id.tvProviderAddress);
        mViewHolder.ivDisclosure = (ImageView)view.findViewById(R.id.ivDisclosure);
        setDetails(getItem(position), mViewHolder);
        return view;
    }
    private void setDetails(GetProviderInfo mProvidersList, ViewHolder mViewHolder){
        mViewHolder.tvProviderName.setText(mProvidersList.getProviderName());
        mViewHolder.tvProviderSpecialization.setText(mProvidersList.getSpecialist());
        // City and country are joined with one space, so city "A" and country "B" show as "A B". A
        // null field appears as the text "null" because of string concatenation.
        mViewHolder.tvProviderAddress.setText(mProvidersList.getCity() + " " + mProvidersList.getCountry());
    }
    static class ViewHolder{
        TextView tvProviderName;
        TextView tvProviderSpecialization;
        TextView tvProviderAddress;
        ImageView ivDisclosure;
    }
}
