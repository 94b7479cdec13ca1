package com.norvonor.adapter;

import android.content.Intent;
import android.view.View;

import com.norvonor.model.Attachment;
import com.norvavel.tormemex.ArticleContentActivity;

/**
 * Same behaviour as ClassifyFlowClickListener: opens the given article with type 1001.
 */
class ClassifyWaterfallClickListener implements View.OnClickListener {

    final ClassifyListAdapter adapter;
    final Attachment article;

    ClassifyWaterfallClickListener(ClassifyListAdapter adapter, Attachment article) {
        this.adapter = adapter;
        // Holds its own article reference, so it stays valid even if the list changes.
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ArticleContentActivity.class);
        intent.putExtra("id", article.getId());
        // Sends type 1001, the same value used by ClassifyFlowClickListener.
        intent.putExtra("type", 1001);
        adapter.context.startActivity(intent);
    }

}
