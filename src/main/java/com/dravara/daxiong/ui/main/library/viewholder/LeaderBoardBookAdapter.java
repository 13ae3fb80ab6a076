/*
 * Binds leaderboard rows: cover, title, a 1-based rank number, a flag image for the top three
 * positions, and a figure whose kind depends on the board parameter's type string. Rank comes
 * purely from the adapter position, so the rank shown reflects list order.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.LeaderBoardParam;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;

import java.util.List;

class LeaderBoardBookAdapter extends BookListAdapter<Book> {
    private final LeaderBoardMultiViewHolder holder;
    private final LeaderBoardParam param;

    LeaderBoardBookAdapter(LeaderBoardMultiViewHolder holder, Context context, int layoutId, List<Book> data, LeaderBoardParam param) {
        super(context, layoutId, data);
        this.holder = holder;
        this.param = param;
    }

    @Override
    public void bindModel(View view, Book data, int position) {
        ImageView bookCover = view.findViewById(R.id.book_cover);
        Glide.with(view.getContext())
                .load(data.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into(bookCover);
        ((TextView) view.findViewById(R.id.book_name)).setText(data.getBookName());
        ImageView bookRank = view.findViewById(R.id.book_rank);
        ((TextView) view.findViewById(R.id.book_rank_tv)).setText(String.valueOf(position + 1));
        switch (position) {
            case 0:
                bookRank.setImageResource(R.mipmap.ic_top1_flag);
                break;
            case 1:
                bookRank.setImageResource(R.mipmap.ic_top2_flag);
                break;
            case 2:
                bookRank.setImageResource(R.mipmap.ic_top3_flag);
                break;
            default:
                // Resource id 0 clears the image, so a recycled row that once held a top-three
                // flag shows none from position 3 on.
                bookRank.setImageResource(0);
                break;
        }

        TextView bookFever = view.findViewById(R.id.book_fever);

        // With a null param, the figure view is not written and keeps its previous text.
        if (null != param) {
            // the board type decides which figure is shown
            String text;
            // Type "9" shows studying volume, "10" and "7" show the score, and any other type
            // falls to the hot-volume text.
            switch (param.getType()) {
                case "9":
                    text = data.getStudyingVolume() + "在读";
                    break;
                case "10":
                case "7":
                    text = data.getBookScore() + "分";
                    break;
                default:
                    text = BaseComponentViewHolder.getHotVolume(data.getHotVolume());
                    break;
            }
            bookFever.setText(text);
        }
    }
}
