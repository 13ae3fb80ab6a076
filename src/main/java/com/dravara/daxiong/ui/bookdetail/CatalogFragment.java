/*
 * Fragment made with newInstance, whose arguments are read back in onCreate, where it also creates
 * its CatalogPresenter. It builds the list in onCreateView, asks for the catalog once the view
 * exists, and detaches the presenter in onDestroy. The answer fills both the state line and the
 * adapter in onRequestCatalog. A tapped row starts XReaderProxyActivity with the book, its shelf
 * flag and the row position.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.mvp.BaseMvpFragment;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;

import java.util.List;

/**
 * The detail screen's catalog tab: the book's state (finished with its chapter count, or the
 * latest chapter) over its chapter list. Tapping a chapter opens the reader at it.
 */
public class CatalogFragment extends BaseMvpFragment implements CatalogView {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constant or the
     * value reads back as its default.
     */
    private static final String BOOK_ID = "bookId";
    private static final String NEW_CHAPTER = "newChapterPos";
    private static final String BOOK_FINISH = "bookFinish";
    private static final String IN_SHELF = "joinBookshelf";

    private int bookId;
    private String newChapter;
    private int bookFinish;
    private boolean joinBookshelf;
    private CatalogPresenter<CatalogFragment> presenter;
    private CatalogAdapter adapter;
    private TextView stateText;

    /** newChapterPos is the latest chapter's title; bookFinish 0 means finished. */
    static CatalogFragment newInstance(int bookId, String newChapterPos, int bookFinish, boolean joinBookshelf) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt(BOOK_ID, bookId);
        args.putString(NEW_CHAPTER, newChapterPos);
        args.putInt(BOOK_FINISH, bookFinish);
        args.putBoolean(IN_SHELF, joinBookshelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without a bundle, so it must be made
        // through newInstance.
        Bundle args = requireArguments();
        bookId = args.getInt(BOOK_ID);
        newChapter = args.getString(NEW_CHAPTER);
        bookFinish = args.getInt(BOOK_FINISH);
        joinBookshelf = args.getBoolean(IN_SHELF);
        // Created once per fragment instance, not per view, and detached only in onDestroy.
        presenter = new CatalogPresenter<>(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog, container, false);
        stateText = view.findViewById(R.id.tv_catalog_state);
        RecyclerView list = view.findViewById(R.id.rv_catalog);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CatalogAdapter();
        // The position in the list is the chapter's position in the book.
        adapter.setOnItemClickListener((a, v, position) ->
                XReaderProxyActivity.startActivity(mContext, bookId, joinBookshelf, position));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested only after the view exists, because onRequestCatalog writes to stateText and
        // adapter, which onCreateView sets.
        presenter.requestCatalog(bookId);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRequestCatalog(List<ChapterEntity> chapters) {
        // A null list counts as zero chapters. For example, a book with bookFinish 0 and 120
        // chapters gets catalog_finished with 120; any other bookFinish gets catalog_ongoing with
        // the latest chapter's title, or "" when none was passed.
        int count = chapters == null ? 0 : chapters.size();
        stateText.setText(bookFinish == 0 ? getString(R.string.catalog_finished, count)
                : getString(R.string.catalog_ongoing, newChapter == null ? "" : newChapter));
        // Replaces the adapter's data with this list, so row positions equal indexes in it.
        adapter.setNewInstance(chapters);
    }
}
