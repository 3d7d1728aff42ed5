/*
 * Lists TzggData notices in a RecyclerView, each row showing a title, a sender line and a time.
 * inflateHolder makes the adapter the shared click handler of every row. bindItem fills the text
 * and tags the row view with its position, and onClick forwards that position to the listener from
 * setOnItemClickListener, doing nothing while none is set. setNotices only swaps the backing list,
 * so refreshing the view is left to the caller.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.data.TzggData;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> implements View.OnClickListener{

    private List<TzggData> notices;

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnNoticeClickListener listener;

    public NoticeAdapter(List<TzggData> notices) {
        this.notices = notices;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public NoticeViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_tzgg, parent, false);
        NoticeViewHolder holder = new NoticeViewHolder(view);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView senderView;
        TextView timeView;

        NoticeViewHolder(View itemview) {
            super(itemview);
            titleView = itemview.findViewById(R.id.title);
            senderView = itemview.findViewById(R.id.tip);
            timeView = itemview.findViewById(R.id.time);

        }

    }

    public interface OnNoticeClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(NoticeViewHolder holder, int position) {
        holder.titleView.setText(notices.get(position).getTitle());
        // Department and sender are joined by a colon with no space, e.g. "Office" and "Clerk"
        // give "Office:Clerk".
        holder.senderView.setText(notices.get(position).getDepSender() + ":" + notices.get(position).getSender());
        holder.timeView.setText(notices.get(position).getSenderTime());

        // The tag is overwritten on each bind, so a recycled view reports its latest position.
        holder.itemView.setTag(position);
    }

    public void setNotices(List<TzggData> notices) {
        // The old list, unless it is the one passed in, is cleared before the reference changes, so
        // other holders of it see it empty.
        if (this.notices != notices) {
            this.notices.clear();
        }
        this.notices = notices;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Unboxes the Integer tag stored in bindItem.
            listener.onItemClick((int) v.getTag());
        }
    }
}
