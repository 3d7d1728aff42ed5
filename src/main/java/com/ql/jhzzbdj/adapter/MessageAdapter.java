/*
 * Shows MessageData entries in a RecyclerView, each with an avatar, title, content, optional
 * picture, time and a column of comments built in code. bindItem loads remote images with Picasso
 * and rebuilds the comment column from the entry's comment list each time the row is bound. Taps
 * on the comment button and on the picture go to the owning LyListActivity, which opens a comment
 * dialog for the row or shows the picture full size. The activity also serves as the context for
 * image loading and for the created views.
 */
package com.ql.jhzzbdj.adapter;

import android.graphics.Color;
import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.jhzzbdj.activity.LyListActivity;
import com.ql.jhzzbdj.data.CommentData;
import com.ql.jhzzbdj.data.MessageData;
import com.ql.jhzzbdj.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener{

    private List<MessageData> messages;

    private OnMessageClickListener listener;

    /**
     * Serves as the Picasso context, supplies the application context for the comment views, and
     * receives comment and picture clicks.
     */
    private LyListActivity activity;

    public MessageAdapter(List<MessageData> messages, LyListActivity activity) {
        this.messages = messages;
        this.activity = activity;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MessageViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_ly, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // The adapter is registered as every row's click handler, but its onClick takes no action,
        // so only the comment button and the picture respond to taps.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView titleView;
        TextView contentView;
        ImageView picView;
        TextView timeView;
        LinearLayout commentLayout;
        TextView commentButton;

        MessageViewHolder(View itemview) {
            super(itemview);
            avatar = itemview.findViewById(R.id.touxiang);
            titleView = itemview.findViewById(R.id.title);
            contentView = itemview.findViewById(R.id.content);
            picView = itemview.findViewById(R.id.pic);
            timeView = itemview.findViewById(R.id.time);
            commentLayout = itemview.findViewById(R.id.comment_ll);
            commentButton = itemview.findViewById(R.id.comment);

        }

    }

    public interface OnMessageClickListener {

    }

    public void setOnItemClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MessageViewHolder holder, final int position) {
        final MessageData data = messages.get(position);
        holder.titleView.setText(data.getTitle());
        // A blank avatar URL makes the avatar INVISIBLE, so it still takes up its space. A blank
        // picture URL below uses GONE, which frees that space.
        if (!CommonUtils.getInstance().isBlank(data.getTouxiang_url())) {
            holder.avatar.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(activity).load(data.getTouxiang_url()).into(holder.avatar);
        } else {
            holder.avatar.setVisibility(View.INVISIBLE);
        }
        holder.contentView.setText(data.getContent());
        if (!CommonUtils.getInstance().isBlank(data.getPic_url())) {
            holder.picView.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(activity).load(data.getPic_url()).into(holder.picView);
        } else {
            holder.picView.setVisibility(View.GONE);
        }
        holder.timeView.setText(data.getTime());
        // Holders are recycled, so comment views left from an earlier binding are removed before
        // this entry's comments are added.
        holder.commentLayout.removeAllViews();

        // Each comment becomes a vertical block: title, content, time, then a thin line drawn by
        // an empty TextView with a background color.
        ArrayList<CommentData> comment_list = data.getComment_list();
        for(int i = 0; i < comment_list.size(); i++) {
            CommentData comment = comment_list.get(i);
            LinearLayout llContainer = new LinearLayout(activity.getApplicationContext());
            llContainer.setOrientation(LinearLayout.VERTICAL);

            TextView tvTitle = new TextView(activity.getApplicationContext());
            tvTitle.setText(comment.getTitle());
            tvTitle.setTextColor(Color.parseColor("#4bcab4"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            llContainer.addView(tvTitle);

            TextView tvContent = new TextView(activity.getApplicationContext());
            tvContent.setText(comment.getContent());
            tvContent.setTextColor(Color.parseColor("#9C9C9C"));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            llContainer.addView(tvContent);

            TextView tvTime = new TextView(activity.getApplicationContext());
            tvTime.setText(comment.getTime());
            tvTime.setTextColor(Color.parseColor("#BEBEBE"));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            llContainer.addView(tvTime);

            TextView tvBottom = new TextView(activity.getApplicationContext());
            tvBottom.setBackgroundColor(Color.parseColor("#BEBEBE"));
            llContainer.addView(tvBottom);

            // The block is added before its layout params are read, because addView assigns the
            // default params that are adjusted below. The line view likewise got its params when
            // it was added to the block.
            holder.commentLayout.addView(llContainer);

            //控制下划线位置
            ViewGroup.LayoutParams lineParam = tvBottom.getLayoutParams();
                // The height is in raw pixels, so the line is one pixel high at any screen
                // density.
                lineParam.height = 1;
                lineParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvBottom.setLayoutParams(lineParam);

            //控制linearLayout之间的距离
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) llContainer.getLayoutParams();
                // The margins are pixels, 3 above and 3 below each block, so neighbouring blocks
                // end up 6 pixels apart.
                linearParams.setMargins(0, 3, 0, 3);
            llContainer.setLayoutParams(linearParams);

            holder.itemView.setTag(position);
        }

        // position is captured when the row is bound. Both listeners are replaced on every bind,
        // so a recycled holder reports the row it currently shows.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showCommentDialog(position);
            }
        });
        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position may point past the end if the list has shrunk since
                // binding, so it is checked before the list is read.
                if(messages != null && messages.size() > position) {
                    activity.showBigPicture(messages.get(position).getPic_url());
                }
            }
        });
    }

    /**
     * The old list, unless it is the one passed in, is emptied before the reference is swapped.
     * Anyone else holding that list sees it empty.
     */
    public void setMessages(List<MessageData> messages) {
        if (this.messages != messages) {
            this.messages.clear();
        }
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        if (messages == null) {
            // With no list, the count is zero and a short "error" toast appears every time the
            // RecyclerView asks for the count.
            Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return messages.size();
    }

    @Override
    public void onClick(View v) {

    }
}
