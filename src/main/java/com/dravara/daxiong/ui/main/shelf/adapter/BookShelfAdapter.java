/*
 * Binds bookshelf entries to a single row layout and keeps the edit-mode and selection flags on
 * the data models themselves. convert draws each row from those flags. The bulk setters rewrite
 * the flags on every model and redraw the whole list, while setShelfItemSelectMode changes one row
 * and redraws only that position. getSelectedBookIds reads the flags back, so a selection survives
 * view recycling but lasts only as long as the data list.
 */
package com.dravara.daxiong.ui.main.shelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends BaseQuickAdapter<BookShelfDataModel, BaseViewHolder> {

    /**
     * Used for the Glide loads and for reading colors in convert.
     */
    private Context context;


    public BookShelfAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookShelfDataModel item) {

        //logo
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5)));
        Glide.with(context)
                .load(item.getBookLogoUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.shelf_book_logo));

        //name
        helper.setText(R.id.shelf_book_name, item.getBookName());

        //read progress
        if (item.getReadingProgress() < 0) {
            // Any negative progress counts as unread and gets the plain background.
            helper.setBackgroundResource(R.id.shelf_book_read_progress, R.mipmap.shelf_progress);
            helper.setText(R.id.shelf_book_read_progress, R.string.un_read);
        } else {
            helper.setBackgroundResource(R.id.shelf_book_read_progress, R.mipmap.shelf_reading);
            // A value of 100 or more shows the fixed finished label, and anything lower shows the
            // whole percent, with the cast dropping any fraction, so 45.7 shows as 45%.
            helper.setText(
                    R.id.shelf_book_read_progress,
                    item.getReadingProgress() >= 100 ? "读完" : (int) item.getReadingProgress() + "%"
            );
        }

        // Rows are recycled, so both branches set the mask and selector state explicitly rather
        // than keep what a previous item left behind.
        if (item.isEditMode()) {

            // 处于编辑模式

            helper.setVisible(R.id.shelf_book_manage_selected_ib, true);
            helper.setImageResource(R.id.shelf_book_manage_selected_ib
                    , item.isSelected() ? R.mipmap.ic_shelf_book_selected : R.mipmap.ic_shelf_book_unselected
            );

            // 选中
            if (item.isSelected()) {
                helper.setVisible(R.id.shelf_book_mask, true);
            } else {
                // 没选中
                helper.setVisible(R.id.shelf_book_mask, false);
            }
        } else {

            // 退出编辑模式
            if (helper.getView(R.id.shelf_book_manage_selected_ib).getVisibility() != View.INVISIBLE) {
                // BaseViewHolder.setVisible(false) makes the view INVISIBLE, so this block runs
                // only while the selector still shows from an edit-mode bind.
                helper.getView(R.id.shelf_book_manage_selected_ib).setBackgroundResource(0);
                helper.setVisible(R.id.shelf_book_manage_selected_ib, false);
            }

            // 完本效果
            boolean isFinished = "1".equals(item.getBookStatus());
            // A bookStatus of "1" marks the finished state, and the mask and grey name show it
            // only outside edit mode, where the mask otherwise means selection.
            if (isFinished) {
                helper.setVisible(R.id.shelf_book_mask, true);
            } else {
                helper.getView(R.id.shelf_book_mask).setVisibility(View.GONE);
            }
            helper.setTextColor(R.id.shelf_book_name, isFinished ? context.getResources().getColor(R.color.color_888888) : context.getResources().getColor(R.color.color_333333));
        }
    }


    /**
     * Collects ids in list order and returns an empty list when nothing is selected.
     */
    public List<Integer> getSelectedBookIds() {
        List<Integer> selectedId = new ArrayList<>();
        List<BookShelfDataModel> data = getData();
        for (BookShelfDataModel model : data) {
            if (model.isSelected()) {
                selectedId.add(model.getBookId());
            }
        }
        return selectedId;
    }

    public void setBooksAllSelectState(boolean selected) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching edit mode either way clears every selection first, so a new edit session starts
     * with nothing picked.
     */
    public void setEditMode(boolean editMode) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(false);
            shelfModel.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }


    /**
     * Runs the same steps as setEditMode, including clearing the selection on every model.
     */
    public void setShelfEditModeWithOutSelectState(boolean editMode) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(false);
            shelfModel.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    public void setShelfItemSelectMode(int adapterPosition, boolean isSelected) {
        // Positions at or past the end of the data are ignored without a redraw.
        if (adapterPosition >= getData().size()) {
            return;
        }
        getData().get(adapterPosition).setSelected(isSelected);
        notifyItemChanged(adapterPosition);
    }

}
