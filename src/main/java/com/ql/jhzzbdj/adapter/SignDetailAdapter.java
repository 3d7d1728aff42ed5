/*
 * Shows each SignPersonData's name with sign-in and sign-out times for one activity item, which
 * setData supplies along with the list. bindItem picks, for each column of a row, between a time
 * text and a "not signed" view, based on the item's status and the person's two time fields.
 * Tapping a "not signed" view asks SignDetailActivity to record sign-in or sign-out for that
 * person. This happens only while the item's status equals ZZHD_STARTING and its owner flag reads
 * "true". Until an item with a status is supplied, bindItem sets only the name.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.activity.SignDetailActivity;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.data.SignPersonData;
import com.ql.jhzzbdj.util.CommonUtils;

import java.util.List;

public class SignDetailAdapter extends RecyclerView.Adapter<SignDetailAdapter.SignViewHolder> {

    private List<SignPersonData> persons;
    private SignDetailActivity activity;
    /**
     * Read at bind time to choose what each row shows, and again at click time to decide whether a
     * sign call is made.
     */
    private HdItemData activityItem;

    public SignDetailAdapter(List<SignPersonData> persons, SignDetailActivity activity) {
        this.persons = persons;
        this.activity = activity;
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SignViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_sign_detail, parent, false);
        SignViewHolder holder = new SignViewHolder(view);
        return holder;
    }

    class SignViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView signTimeView;
        TextView notSignView;
        TextView signOutTimeView;
        TextView notSignOutView;

        SignViewHolder(View itemview) {
            super(itemview);
            nameView = itemview.findViewById(R.id.name);
            signTimeView = itemview.findViewById(R.id.sign_time);
            notSignView = itemview.findViewById(R.id.not_sign);
            signOutTimeView = itemview.findViewById(R.id.sign_out_time);
            notSignOutView = itemview.findViewById(R.id.not_sign_out);
        }
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SignViewHolder holder, final int position) {
        final SignPersonData data = persons.get(position);
        holder.nameView.setText(data.getName());
        // Without an item or a status, only the name is set and no listeners are attached. The
        // other views keep whatever an earlier binding of the holder left on them.
        if(activityItem != null && activityItem.getStatus() != null) {
            // Before the activity starts, both columns show "--" whatever the person's data holds.
            if(activityItem.getStatus().equalsIgnoreCase(Constant.ZZHD_NOT_START)) {
                holder.notSignView.setVisibility(View.GONE);
                holder.notSignOutView.setVisibility(View.GONE);
                holder.signTimeView.setVisibility(View.VISIBLE);
                holder.signOutTimeView.setVisibility(View.VISIBLE);
                holder.signTimeView.setText("--");
                holder.signOutTimeView.setText("--");
            } else {
                // Worked case once started: qdsj "09:00" with a blank qtsj shows sign time "09:00"
                // and the not-signed-out view. Both blank shows the not-signed view and "--" for
                // sign-out.
                if (CommonUtils.getInstance().isBlank(data.getQdsj())) {
                    holder.signTimeView.setVisibility(View.GONE);
                    holder.notSignView.setVisibility(View.VISIBLE);
                } else {
                    holder.signTimeView.setVisibility(View.VISIBLE);
                    holder.notSignView.setVisibility(View.GONE);
                    holder.signTimeView.setText(data.getQdsj());
                }
                if (CommonUtils.getInstance().isBlank(data.getQtsj())) {
                    // Sign-out is only shown as missing once a sign-in time exists; otherwise the
                    // column shows "--".
                    if(CommonUtils.getInstance().isBlank(data.getQdsj())) {
                        holder.signOutTimeView.setVisibility(View.VISIBLE);
                        holder.notSignOutView.setVisibility(View.GONE);
                        holder.signOutTimeView.setText("--");
                    } else {
                        holder.signOutTimeView.setVisibility(View.GONE);
                        holder.notSignOutView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.signOutTimeView.setVisibility(View.VISIBLE);
                    holder.notSignOutView.setVisibility(View.GONE);
                    holder.signOutTimeView.setText(data.getQtsj());
                }
            }

            // The conditions are checked when the view is tapped, not when it is bound, so an item
            // replaced through setData after binding decides the outcome.
            holder.notSignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner flag is compared ignoring case, so "TRUE" also qualifies.
                    if(activityItem != null && activityItem.getStatus() != null && activityItem.getStatus().equalsIgnoreCase(Constant.ZZHD_STARTING) && activityItem.getIs_owner().equalsIgnoreCase("true")) {
                        // The position passed is the one captured when this row was bound.
                        activity.signPerson(Constant.SIGN_EWM, activityItem.getId(), persons.get(position).getId(), position);
                    }
                }
            });
            holder.notSignOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activityItem != null && activityItem.getStatus() != null && activityItem.getStatus().equalsIgnoreCase(Constant.ZZHD_STARTING) && activityItem.getIs_owner().equalsIgnoreCase("true")) {
                        activity.signPerson(Constant.SIGN_OUT_EWM, activityItem.getId(), persons.get(position).getId(), position);
                    }
                }
            });
        }

    }

    public void setData(List<SignPersonData> persons, HdItemData activityItem) {
        // The previous list, unless it is the one passed in, is emptied before the new one replaces it.
        if (this.persons != persons) {
            this.persons.clear();
        }
        this.persons = persons;
        // The item is replaced in the same call as the list, so rows bound afterwards use the new
        // status.
        this.activityItem = activityItem;
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }
}
