/*
 * List adapter for the catalog tab. Each row inflates item_catalog_chapter and sets its
 * chapter-name text to the entity's title, so row positions match the list handed to it.
 */
package com.dravara.daxiong.ui.bookdetail;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.daxiong.data.db.model.ChapterEntity;

/**
 * One row per chapter, showing its title.
 */
class CatalogAdapter extends BaseQuickAdapter<ChapterEntity, BaseViewHolder> {

    CatalogAdapter() {
        super(R.layout.item_catalog_chapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterEntity item) {
        helper.setText(R.id.tv_chapter_name, item.getTitle());
    }
}
