/*
 * Shows a book's introduction tab: the summary, an expandable first chapter, a horizontal list of
 * the author's other books, a four-column grid of books other readers read, and a disclaimer
 * naming the book's source. onCreate reads the book id and starts IntroductionPresenterImpl's
 * detail request, and onCreateView builds the views and adapters. The presenter then calls
 * onRequestIntroductionInfo, which fills the views and stores the category and shelf flag that the
 * refresh button and the expand listener read later. Tapping a book in either list opens a new
 * BookDetailActivity for that book's id.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.mvp.BaseMvpFragment;
import com.dravara.daxiong.model.BookIntroductionInfo;
import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.widget.ExpandTextView;

import java.util.List;

public class IntroductionFragment extends BaseMvpFragment implements IntroductionView {

    /**
     * Created once in onCreate and reused afterwards; it calls back into this fragment through
     * IntroductionView.
     */
    private IntroductionPresenterImpl<IntroductionFragment> presenter;
    private ExpandTextView introductionText;
    private ExpandTextView firstChapterView;
    private TextView authorOtherBooksTitle;
    private RecyclerView authorBooksList;
    private TextView readerOtherBooksTitle;
    private RecyclerView readerBooksList;
    private BaseQuickAdapter<BookDetailOtherDataModel, BaseViewHolder> authorBooksAdapter;
    private BaseQuickAdapter<BookDetailOtherDataModel, BaseViewHolder> readerBooksAdapter;
    private TextView disclaimerText;
    private View divider;
    private TextView refreshButton;
    /**
     * Package-visible so IntroductionExpandListener can read it. It is -1 when the arguments lack
     * the key and stays 0 when there are no arguments at all.
     */
    int bookId;
    ReportManager reportManager;
    private static final String BOOK_ID = "bookId";
    /**
     * Null until onRequestIntroductionInfo runs, so a refresh tapped before then sends a null
     * category.
     */
    private String bookCategory;
    /**
     * Stays false until the introduction loads; the expand listener passes it on to the reader.
     */
    boolean bookshelfFlag;

    public IntroductionFragment() {
    }

    /**
     * Stores the id under the same "bookId" key that onCreate reads and that item clicks use as
     * the Intent extra for BookDetailActivity.
     */
    static IntroductionFragment newInstance(int id) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putInt(BOOK_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    // Maps the book source code to the name shown in the disclaimer
    private String getBookSourceName(String sourceId) {
        // Code "0" and every unrecognised code give the same name. A null code throws
        // NullPointerException, as any switch on a String does.
        switch (sourceId) {
            case "0":
                return "大熊";
            case "1":
                return "咪咕";
            case "2":
                return "暗夜";
            case "3":
                return "谜鹿";
            default:
                return "大熊";
        }
    }

    /**
     * Must run after initView has found both lists. The adapters created here are the ones
     * onRequestIntroductionInfo later fills, and nested scrolling is turned off on both lists.
     */
    private void setupRecyclerViews() {
        authorBooksList.setNestedScrollingEnabled(false);
        authorBooksAdapter = new AuthorOtherBooksAdapter(this, R.layout.item_author_other_book);
        authorBooksAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, BookDetailActivity.class);
            // Looks up the clicked item by position in the adapter's current data; its id becomes
            // the extra for the new screen.
            int i = ((BookDetailOtherDataModel) (adapter.getData().get(position))).getId();
            reportManager.reportClickEvent("点击作者的其他作品", String.valueOf(bookId), String.valueOf(i));
            intent.putExtra(BOOK_ID, i);
            mContext.startActivity(intent);
        });
        authorBooksList.setAdapter(authorBooksAdapter);
        authorBooksList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        authorBooksList.addItemDecoration(new AuthorBooksItemDecoration(this));
        readerBooksList.setLayoutManager(new GridLayoutManager(mContext, 4));
        readerBooksList.setNestedScrollingEnabled(false);
        readerBooksAdapter = new ReaderOtherBooksAdapter(this, R.layout.item_book_layout_type4);
        // Navigates the same way as the author list, but reports the click after starting the
        // activity instead of before.
        readerBooksAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, BookDetailActivity.class);
            int i = ((BookDetailOtherDataModel) (adapter.getData().get(position))).getId();
            intent.putExtra(BOOK_ID, i);
            mContext.startActivity(intent);
            reportManager.reportClickEvent("点击本书的读者还读过", String.valueOf(bookId), String.valueOf(i));
        });
        readerBooksList.setAdapter(readerBooksAdapter);
        // Adds a top gap to every row after the first; the span count of 4 set above matches the
        // decoration's position >= 4 test.
        readerBooksList.addItemDecoration(new ReaderBooksItemDecoration(this));
    }

    private void initView(View view) {
        introductionText = view.findViewById(R.id.tv_introduction);
        firstChapterView = view.findViewById(R.id.tv_first_chapter_expand);
        firstChapterView.setOnReadMoreListener(new IntroductionExpandListener(this));
        authorOtherBooksTitle = view.findViewById(R.id.tv_author_other_books);
        readerOtherBooksTitle = view.findViewById(R.id.tv_reader_other_books);
        authorBooksList = view.findViewById(R.id.rv_author_other_books);
        divider = view.findViewById(R.id.divider_between);
        readerBooksList = view.findViewById(R.id.rv_reader_other_books);
        // Called only after both RecyclerViews are assigned, because setupRecyclerViews
        // dereferences them.
        setupRecyclerViews();
        disclaimerText = view.findViewById(R.id.tv_detail_disclaimer);
        refreshButton = view.findViewById(R.id.tv_refresh_other_books);
        // Asks for a new batch of reader recommendations for the current book and category; the
        // result arrives in onRequestOtherReaderRecommend.
        refreshButton.setOnClickListener(v -> {
            reportManager.reportClickEvent("点击详情页换一换", String.valueOf(bookId), "");
            presenter.requestOtherReaderRecommend(bookId, bookCategory);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getInt(BOOK_ID, -1);
        }
        // The null check keeps a single presenter if onCreate runs again on the same instance.
        if (presenter == null) {
            presenter = new IntroductionPresenterImpl<>(this);
        }
        // The detail request is issued here, before onCreateView, while onRequestIntroductionInfo
        // writes to views that initView assigns.
        presenter.requestIntroductionInfo(bookId);
        reportManager = ReportManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRequestIntroductionInfo(BookIntroductionInfo info) {
        // A null info only shows a toast, and every view keeps its previous content.
        if (info == null) {
            toast("获取书籍简介失败");
            return;
        }
        bookshelfFlag = info.isBookshelfFlag();
        bookCategory = info.getBookCategory();
        introductionText.setText(info.getBookSummary());
        firstChapterView.setTitle(info.getFirstChapterTitle());
        firstChapterView.setContent(info.getFirstChapterContent());
        // A null or empty author list hides its title, its list and the divider together;
        // otherwise all three are shown and the adapter's data is replaced.
        if (info.getAuthorOtherBooks() == null || info.getAuthorOtherBooks().size() <= 0) {
            authorOtherBooksTitle.setVisibility(View.GONE);
            authorBooksList.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            authorOtherBooksTitle.setVisibility(View.VISIBLE);
            authorBooksList.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            authorBooksAdapter.setNewData(info.getAuthorOtherBooks());
        }

        // The reader section follows the same rule but has no divider of its own.
        if (info.getReaderOtherBooks() == null || info.getReaderOtherBooks().size() <= 0) {
            readerOtherBooksTitle.setVisibility(View.GONE);
            readerBooksList.setVisibility(View.GONE);
        } else {
            readerOtherBooksTitle.setVisibility(View.VISIBLE);
            readerBooksList.setVisibility(View.VISIBLE);
            readerBooksAdapter.setNewData(info.getReaderOtherBooks());
        }
        // Formats the disclaimer string resource with the source name that getBookSourceName maps
        // from the book's source code.
        disclaimerText.setText(String.format(getString(R.string.disclaimer), getBookSourceName(info.getBookSource())));
    }

    @Override
    public void onRequestOtherReaderRecommend(List<BookDetailOtherDataModel> bookDetailOtherDataModels) {
        // A null or empty batch leaves the grid as it is, so the previous recommendations stay
        // visible.
        if (bookDetailOtherDataModels != null && bookDetailOtherDataModels.size() > 0) {
            readerBooksAdapter.setNewData(bookDetailOtherDataModels);
        }
    }
}
