/*
 * Implemented by CatalogFragment; CatalogPresenter calls onRequestCatalog only for a status-1
 * answer and passes that answer's chapter list as it is.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.db.model.ChapterEntity;

import java.util.List;

/**
 * The catalog tab: it receives the book's chapters in reading order.
 */
public interface CatalogView extends MvpView {

    void onRequestCatalog(List<ChapterEntity> chapters);
}
