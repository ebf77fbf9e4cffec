/*
 * RecyclerView adapter that owns a list of ListItem and draws each one in page_view_item, with an
 * optional thumbnail from the item's first file. Every change to the list goes through add or
 * remove. Each of those sends a per-item notification, so RecyclerView can animate the insert or
 * removal. addAll and clear are built from them.
 */
package com.zenroro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.model.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    Context mContext;
    private List<ListItem> memberList;

    public MemberListAdapter(Context context){
        // The context is kept for Glide requests in onBindViewHolder.
        mContext =context;
        memberList=new ArrayList<ListItem>();
    }

    private void add(ListItem item) {
        memberList.add(item);
        // The new item sits at the end, so its position is size - 1; adding to a list of 3
        // notifies position 3.
        notifyItemInserted(memberList.size() - 1);
    }

    /**
     * The parameter hides the field of the same name; items are read from the argument and
     * appended to the field through add, one notification each.
     */
    public void addAll(List<ListItem> memberList) {
        for (ListItem member : memberList) {
            add(member);
        }
    }

    public void remove(ListItem item) {
        // indexOf uses equals and finds only the first match; an item not in the list gives -1 and
        // nothing changes.
        int position = memberList.indexOf(item);
        if (position > -1) {
            memberList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removing the head until the count reaches zero sends one removal per item, each at
        // position 0, instead of a single data-set change.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public ListItem getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.page_view_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        ListItem member=memberList.get(position);

        // getFiles must be non-null; an empty list hides the image.
        if (member.getFiles().size() > 0) {
            holder.abs_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load((String) member.getFiles().get(0)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.abs_pic).error(R.drawable.abs_pic_broken).into(holder.abs_img);
            // The bound position is stored under image_tag on the image view and then logged.
            holder.abs_img.setTag(R.id.image_tag,position);
            KLog.d(holder.abs_img.getTag());
        } else {
            // Cancels any pending load so a recycled holder does not receive an earlier item's
            // image.
            Glide.clear(holder.abs_img);
            holder.abs_img.setVisibility(View.GONE);
        }

        holder.tv_title.setText(member.getTilte());
        holder.tv_create_time.setText(member.getTime());
        holder.tv_author.setText(member.getAuthor());
        holder.tv_area.setText(member.getArea());
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }



    static class MemberViewHolder extends RecyclerView.ViewHolder{
        ImageView abs_img;
        TextView tv_title;
        TextView tv_create_time;
        TextView tv_author;
        TextView tv_area;

        /**
         * The five views are looked up once per holder, so binding does not search the hierarchy
         * again.
         */
        public MemberViewHolder(View itemView) {
            super(itemView);
            abs_img= itemView.findViewById(R.id.abs_img);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_create_time= itemView.findViewById(R.id.tv_create_time);
            tv_author= itemView.findViewById(R.id.tv_author);
            tv_area= itemView.findViewById(R.id.tv_area);
        }
    }
}
