/*
 * Shows HlzbtMessageData posts in a RecyclerView, each with an optional avatar, text, an optional
 * picture or video cover, a like count and a list of comments built in code. bindItem fills a
 * recycled holder from scratch on every bind. It sets visibility in both branches, empties and
 * refills the comment container, and replaces the click listeners. Actions on a row, such as
 * commenting, opening a picture or video, or liking, go back to the ThirdPageFragment with the row
 * position or the media URL. The fragment's activity supplies the context for image loading and
 * for the new views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ql.jhzzbdj.data.CommentData;
import com.ql.jhzzbdj.data.HlzbtMessageData;
import com.ql.jhzzbdj.fragment.ThirdPageFragment;
import com.ql.jhzzbdj.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HlzbtAdapter extends RecyclerView.Adapter<HlzbtAdapter.HlzbtViewHolder> implements View.OnClickListener{
    private List<HlzbtMessageData> items;
    private ItemClickListener listener;
    private ThirdPageFragment fragment;

    public interface ItemClickListener{

    }

    public HlzbtAdapter(List<HlzbtMessageData> itemList, ThirdPageFragment fragment){
        items = itemList;
        this.fragment = fragment;
    }

    @Override
    public HlzbtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    public HlzbtViewHolder createItemView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycleview_item_hlzbt, parent, false);
        HlzbtViewHolder holder = new HlzbtViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    public void setOnItemClickListener(ItemClickListener l){
        listener = l;
    }

    public void bindItem(HlzbtViewHolder holder, int position){
        HlzbtMessageData messageData = items.get(position);
        holder.titleView.setText(messageData.getTitle());
        // A blank avatar URL hides the avatar with INVISIBLE, which keeps its space in the layout,
        // unlike the GONE used for the media views below.
        if (!CommonUtils.getInstance().isBlank(messageData.getTouxiang_url())){
            holder.avatarView.setVisibility(View.VISIBLE);
            Picasso.with(fragment.getActivity()).load(messageData.getTouxiang_url()).into(holder.avatarView);
        }else {
            holder.avatarView.setVisibility(View.INVISIBLE);
        }
        holder.contentView.setText(messageData.getContent());
        // When a media URL is present, isVideo decides whether the image view or the video layout
        // is shown inside the visible picture layout.
        if (!CommonUtils.getInstance().isBlank(messageData.getPic_url())){
            holder.picLayout.setVisibility(View.VISIBLE);
            Picasso.with(fragment.getActivity()).load(messageData.getPic_url()).into(holder.picView);
            if (CommonUtils.getInstance().isVideo(messageData.getPic_url())){
                holder.picView.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
            }else {
                holder.picView.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                Picasso.with(fragment.getActivity()).load(messageData.getPic_url()).into(holder.picView);
            }
        }else {
            // Without a media URL, all three media views are hidden.
            holder.picLayout.setVisibility(View.GONE);
            holder.picView.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
        }
        holder.timeView.setText(messageData.getTime());
        // Comment views from the holder's previous binding are removed first; without this step a
        // recycled row would also show comments from other posts.
        holder.commentLayout.removeAllViews();
        holder.zanView.setText(messageData.getLikenum() + "赞");
        // An isLike value equal to "1", ignoring case, hides the like button; null or any other
        // value keeps it visible.
        if (messageData.getIsLike() != null && messageData.getIsLike().equalsIgnoreCase("1")){
            holder.clickZanView.setVisibility(View.GONE);
        }else {
            holder.clickZanView.setVisibility(View.VISIBLE);
        }

        ArrayList<CommentData> commentDataList = messageData.getComment_list();
        // Each comment becomes a vertical LinearLayout holding a title, the content, a time and a
        // divider line, with text sizes of 14, 12 and 11 dp.
        for (int i = 0; i < commentDataList.size(); i++){
            CommentData commentData = commentDataList.get(i);
            LinearLayout commentItemLayout = new LinearLayout(fragment.getActivity().getApplicationContext());
            commentItemLayout.setOrientation(LinearLayout.VERTICAL);
            TextView titleView1 = new TextView(fragment.getActivity().getApplicationContext());
            titleView1.setText(commentData.getTitle());
            titleView1.setTextColor(Color.parseColor("#4bcab4"));
            titleView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            commentItemLayout.addView(titleView1);
            TextView contentView1 = new TextView(fragment.getActivity().getApplicationContext());
            contentView1.setText(commentData.getContent());
            contentView1.setTextColor(Color.parseColor("#9C9C9C"));
            contentView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            commentItemLayout.addView(contentView1);
            TextView timeView1 = new TextView(fragment.getActivity().getApplicationContext());
            timeView1.setText(commentData.getTime());
            timeView1.setTextColor(Color.parseColor("#BEBEBE"));
            timeView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            commentItemLayout.addView(timeView1);
            TextView lineView1 = new TextView(fragment.getActivity().getApplicationContext());
            lineView1.setBackgroundColor(Color.parseColor("#BEBEBE"));
            commentItemLayout.addView(lineView1);
            // The item is added to the container before its layout params are read, because
            // addView assigns default params; both getLayoutParams calls below then return
            // objects, and the outer one is a LinearLayout.LayoutParams because the container is a
            // LinearLayout.
            holder.commentLayout.addView(commentItemLayout);
            ViewGroup.LayoutParams lp = lineView1.getLayoutParams();
            // The height of 1 and the margins of 3 are raw pixel values, not dp.
            lp.height = 1;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lineView1.setLayoutParams(lp);

            LinearLayout.LayoutParams commentItemParams = (LinearLayout.LayoutParams)commentItemLayout.getLayoutParams();
            commentItemParams.setMargins(0,3,0,3);
            commentItemLayout.setLayoutParams(commentItemParams);
            holder.itemView.setTag(position);
        }

        // Listeners are set anew on each bind and capture this call's position, so they act on the
        // post this holder was last bound to.
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showCommentDialog(position);
            }
        });

        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check ignores the tap if the list has shrunk below this position since
                // the row was bound.
                if (items != null && items.size() > position){
                    HlzbtMessageData messageData = items.get(position);
                    // A video URL opens the player even from the picture view; any other URL opens
                    // the full-size picture.
                    if (CommonUtils.getInstance().isVideo(messageData.getPic_url())){
                        fragment.showVideoPlayer(messageData.getPic_url());
                    }else {
                        fragment.showBigPicture(items.get(position).getPic_url());
                    }
                }
            }
        });

        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && items.size() > position){
                    HlzbtMessageData messageData = items.get(position);
                    fragment.showVideoPlayer(messageData.getPic_url());
                }
            }
        });

        holder.clickZanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking is handed to the fragment by position; this adapter does not change the
                // like count itself.
                if (items != null && items.size() > position){
                    fragment.likeMessage(position);
                }
            }
        });
    }

    /**
     * Only a different list object is cleared before the swap; because the constructor stored the
     * caller's list by reference, that clear empties the caller's list.
     */
    public void setItems(List<HlzbtMessageData> newItems){
        if (items != newItems) {
            items.clear();
        }
        items = newItems;
    }

    @Override
    public void onBindViewHolder(HlzbtViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows a short "error" toast and reports zero rows instead of throwing.
        if (items == null){
            Toast.makeText(fragment.getActivity(), "error", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return items.size();
    }

    @Override
    public void onClick(View v) {

    }

    class HlzbtViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarView;
        TextView titleView;
        TextView contentView;
        ImageView picView;
        TextView timeView;
        LinearLayout commentLayout;
        TextView commentView;
        TextView zanView;
        TextView clickZanView;
        RelativeLayout picLayout;
        RelativeLayout videoLayout;

        HlzbtViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.touxiang);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            picView = itemView.findViewById(R.id.pic);
            timeView = itemView.findViewById(R.id.time);
            commentLayout = itemView.findViewById(R.id.comment_ll);
            commentView = itemView.findViewById(R.id.comment);
            zanView = itemView.findViewById(R.id.zan_tv);
            clickZanView = itemView.findViewById(R.id.click_zan);
            picLayout = itemView.findViewById(R.id.pic_rl);
            videoLayout = itemView.findViewById(R.id.video_rl);
        }
    }
}
