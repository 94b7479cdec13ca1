package com.norvonor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.widget.CircleImageView;

/**
 * Holds the views of both the flow and the waterfall layout of one item. OpusAdapter shows one and
 * hides the other by layout type.
 * HomeListAdapter uses it as the plain holder of an opus card row (thumb .. authorText, filled by
 * the list adapter).
 */
class OpusViewHolder extends RecyclerView.ViewHolder {

    final OpusAdapter adapter;
    RelativeLayout flowLayout;
    ImageView flowThumb;
    TextView flowTitle;
    CircleImageView authorAvatar;
    TextView authorName;
    
    RelativeLayout waterfallLayout;
    ImageView waterfallThumb;
    TextView waterfallTitle;

    ImageView thumb;
    TextView classifyText;
    TextView typeName;
    TextView titleText;
    CircleImageView avatar;
    TextView authorText;
    
    public OpusViewHolder(OpusAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Views are looked up once here, not on every bind.
        flowLayout = (RelativeLayout)view.findViewById(R.id.rlayoutFlow);
        flowThumb = (ImageView)view.findViewById(R.id.ivThumb);
        flowTitle = (TextView)view.findViewById(R.id.tvTitle);
        authorAvatar = (CircleImageView) view.findViewById(R.id.civAuthorPic);
        authorName = (TextView) view.findViewById(R.id.tvAuthor);
        waterfallLayout = (RelativeLayout)view.findViewById(R.id.rlayoutWaterFall);
        waterfallThumb = (ImageView) view.findViewById(R.id.ivThumbWf);
        waterfallTitle = (TextView) view.findViewById(R.id.tvTitleWf);
    }

    /**
     * Row holder of HomeListAdapter (home_list_item_opus); the list adapter fills the fields.
     */
    OpusViewHolder(View view) {
        super(view);
        this.adapter = null;
    }
}
