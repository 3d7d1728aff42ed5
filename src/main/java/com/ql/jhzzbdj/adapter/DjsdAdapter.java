/*
 * Shows a list of DjsdItemData records in a RecyclerView, one inflated row per record with a
 * title, a sender line and a time. The adapter holds the caller's list by reference and binds a
 * row by index. It stores that index as the row view's tag so that the one shared click handler
 * can report the tapped position to the listener set through setOnItemClickListener.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.data.DjsdItemData;

import java.util.List;

public class DjsdAdapter extends RecyclerView.Adapter<DjsdAdapter.DjsdViewHolder> implements View.OnClickListener{
    private List<DjsdItemData> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public DjsdAdapter(List<DjsdItemData> itemList){
        items = itemList;
    }

    @Override
    public DjsdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    public DjsdViewHolder createItemView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycleview_item_djsd, parent, false);
        DjsdViewHolder holder = new DjsdViewHolder(view);
        // The adapter itself is the click handler for every row; the position comes from the tag
        // that bindItem sets, not from the holder.
        view.setOnClickListener(this);

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener l){
        listener = l;
    }

    public void bindItem(DjsdViewHolder holder, int position){
        holder.titleView.setText(items.get(position).getTitle());
        // The middle line is built as department sender, a colon, then sender, with no space after
        // the colon.
        holder.tipView.setText(items.get(position).getDepSender() + ":" +
                items.get(position).getSender());
        holder.timeView.setText(items.get(position).getSenderTime());
        // Rebinding a recycled row overwrites this tag, so a click reports the position last bound
        // to that view.
        holder.itemView.setTag(position);
    }

    public void setItems(List<DjsdItemData> newItems){
        // When a different list is passed, the old one is emptied first; because the constructor
        // stored the caller's list itself, that clear empties the caller's list too. Passing the
        // same list object keeps its contents.
        if (items != newItems) {
            items.clear();
        }
        items = newItems;
    }

    @Override
    public void onBindViewHolder(DjsdViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // The tag is an Integer set in bindItem; unboxing it to int relies on the row having
            // been bound before it is clicked.
            listener.onItemClick((int)v.getTag());
        }
    }

    class DjsdViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView tipView;
        TextView timeView;

        DjsdViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            tipView = itemView.findViewById(R.id.tip);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
