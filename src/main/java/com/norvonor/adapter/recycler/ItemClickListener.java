package com.norvonor.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;

class ItemClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final BaseViewHolder holder;
    final ViewGroup group;

    ItemClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder, ViewGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            // The value from getPosition counts the list's refresh header (XRecyclerView), so row
            // data is data.get(position - 1); values past data.size() are ignored.
            int position = adapter.getPosition(holder);
            if (position <= adapter.data.size()) {
                adapter.itemListener.onItemClick(group, view, adapter.data.get(position - 1), position);
            }
        }
    }
}
