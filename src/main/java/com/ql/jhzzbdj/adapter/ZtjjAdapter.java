/*
 * Lists ZtjjItemData entries in a RecyclerView, each row showing a title, a sender line and a
 * time. inflateHolder makes the adapter the click handler of every row. bindItem fills the text
 * and stores the position as the row's tag, which onClick hands to the listener from
 * setOnItemClickListener when one is set. setItems changes the backing list without notifying the
 * RecyclerView.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.data.ZtjjItemData;

import java.util.List;

public class ZtjjAdapter extends RecyclerView.Adapter<ZtjjAdapter.ZtjjViewHolder> implements View.OnClickListener{

    private List<ZtjjItemData> items;

    /**
     * Null until setOnItemClickListener is called, and row taps are ignored while it stays null.
     */
    private OnZtjjClickListener listener;

    public ZtjjAdapter(List<ZtjjItemData> items) {
        this.items = items;
    }

    @Override
    public ZtjjViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ZtjjViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_ztjj, parent, false);
        ZtjjViewHolder holder = new ZtjjViewHolder(view);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    class ZtjjViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView senderView;
        TextView timeView;

        ZtjjViewHolder(View itemview) {
            super(itemview);
            titleView = itemview.findViewById(R.id.title);
            senderView = itemview.findViewById(R.id.tip);
            timeView = itemview.findViewById(R.id.time);

        }

    }

    public interface OnZtjjClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnZtjjClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ZtjjViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ZtjjViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // Department and sender are joined with ": ", e.g. "Office" and "Clerk" give "Office:
        // Clerk".
        holder.senderView.setText(items.get(position).getDepSender() + ": " + items.get(position).getSender());
        holder.timeView.setText(items.get(position).getStrSenderTime());

        // Overwritten on every bind, so a recycled view always reports the position it currently
        // shows.
        holder.itemView.setTag(position);
    }

    public void setItems(List<ZtjjItemData> items) {
        // The previous list, unless it is the one passed in, is cleared before being replaced, so
        // other holders of it see it empty.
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
            // Unboxes the Integer tag stored in bindItem.
            listener.onItemClick((int) v.getTag());
        }
    }
}
