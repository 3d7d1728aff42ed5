/*
 * Lists HlbgItemData records in a RecyclerView, one row per record showing a title, a sender and a
 * formatted send time. All rows share one click handler. bindItem stores each row's index as its
 * view tag, and onClick hands that index to the listener registered with setOnItemClickListener,
 * doing nothing if none is set.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.data.HlbgItemData;

import java.util.List;

public class HlbgAdapter extends RecyclerView.Adapter<HlbgAdapter.HlbgViewHolder> implements View.OnClickListener{

    private List<HlbgItemData> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public HlbgAdapter(List<HlbgItemData> itemList){
        items = itemList;
    }

    @Override
    public HlbgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HlbgViewHolder createItemView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycleview_item_hlbg, parent, false);
        HlbgViewHolder holder = new HlbgViewHolder(view);
        // One handler object, the adapter, serves every row created here; the tapped position is
        // recovered from the tag.
        view.setOnClickListener(this);

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener l){
        listener = l;
    }

    public void bindItem(HlbgViewHolder holder, int position){
        holder.titleView.setText(items.get(position).getTitle());
        // Sender text reads as department sender, a colon and a space, then sender, for example
        // "A: B".
        holder.tipView.setText(items.get(position).getDepSender() + ": " +
                items.get(position).getSender());
        holder.timeView.setText(items.get(position).getStrSenderTime());
        // The tag is rewritten on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
    }

    public void setItems(List<HlbgItemData> newItems){
        // Only a different list object is cleared before the swap; since the list was stored by
        // reference, clearing it empties the list the caller supplied earlier.
        if (items != newItems) {
            items.clear();
        }
        items = newItems;
    }

    @Override
    public void onBindViewHolder(HlbgViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // Casting the tag to int relies on bindItem having already run for this view.
            listener.onItemClick((int)v.getTag());
        }
    }

    class HlbgViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView tipView;
        TextView timeView;

        HlbgViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            tipView = itemView.findViewById(R.id.tip);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
