/*
 * Shows a list of HdItemData rows in a RecyclerView, each inflated from one layout with title,
 * type, tip and time text views. inflateHolder makes the adapter itself the click handler of every
 * row. bindItem fills the views and stores the row position as the row view's tag, and onClick
 * reads that tag back and passes it to the listener from setOnItemClickListener. setItems swaps
 * the backing list but does not notify the RecyclerView, so the caller must refresh it.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.data.HdItemData;

import java.util.List;

public class HdItemAdapter extends RecyclerView.Adapter<HdItemAdapter.HdItemViewHolder> implements View.OnClickListener{

    private List<HdItemData> items;

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnHdItemClickListener listener;

    public HdItemAdapter(List<HdItemData> items) {
        this.items = items;
    }

    @Override
    public HdItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public HdItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_secondpage, parent, false);
        HdItemViewHolder holder = new HdItemViewHolder(view);
        // One shared listener serves every row, and the clicked row is recovered from the tag set
        // in bindItem.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    class HdItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView typeView;
        TextView tipView;
        TextView timeView;

        HdItemViewHolder(View itemview) {
            super(itemview);
            titleView = itemview.findViewById(R.id.title);
            typeView = itemview.findViewById(R.id.type);
            tipView = itemview.findViewById(R.id.tip);
            timeView = itemview.findViewById(R.id.time);

        }

    }

    public interface OnHdItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnHdItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HdItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(HdItemViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getZt());
        holder.typeView.setText(items.get(position).getLxName());
        // The tip line joins two fields, e.g. "Hall" and "Lead" give "Hall: Lead".
        holder.tipView.setText(items.get(position).getDd() + ": " + items.get(position).getLxr());
        holder.timeView.setText(items.get(position).getStrSj());

        // Rebinding a recycled holder overwrites the tag, so a click always reports the position
        // last bound to that view.
        holder.itemView.setTag(position);
    }

    public void setItems(List<HdItemData> items) {
        // The previous list, unless it is the one passed in, is cleared before it is replaced, so
        // other holders of that list see it emptied.
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer stored in bindItem, unboxed here.
            listener.onItemClick((int) v.getTag());
        }
    }
}
