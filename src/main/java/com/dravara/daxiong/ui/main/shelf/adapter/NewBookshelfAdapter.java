/*
 * Drives the bookshelf list with two row kinds: ShelfItemTypeDelegate makes position 0 a large top
 * card and every later position a grid cell, each with a layout registered in the constructor.
 * Grid cells bind like the single-layout shelf adapter. The top card loads a scaled background
 * through BlurCoverTarget, shows progress with an enlarged number and reports taps through its own
 * listener interface. Edit-mode and selection flags live on the data models, and the bulk setters
 * rewrite them and redraw everything. A PullZoomRecyclerView, if set before the top card binds, is
 * pointed at that card's header and background views.
 */
package com.dravara.daxiong.ui.main.shelf.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架页Adapter
 */
public class NewBookshelfAdapter extends BaseDelegateMultiAdapter<BookShelfDataModel, BaseViewHolder> {
    /**
     * Package-visible so BlurCoverTarget can size its bitmap from the same context.
     */
    Context context;

    public NewBookshelfAdapter(Context context) {
        this.context = context;

        // The type numbers 1 and 2 returned by the delegate must match the ids registered here, or
        // a row would have no layout.
        setMultiTypeDelegate(new ShelfItemTypeDelegate(this));
        getMultiTypeDelegate().addItemType(1, R.layout.item_shelf_top)
                .addItemType(2, R.layout.item_shelf_rv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookShelfDataModel item) {

        // The top card is rebound each time it is recycled or notified, so the zoom header and
        // zoom view are attached again on every bind. With no pullZoomView set, the card binds
        // without zoom.
        if (helper.getItemViewType() == 1) {
            if (null != pullZoomView) {
                pullZoomView.setHeaderContainer(helper.getView(R.id.rl_shelf_zoom_header));
                pullZoomView.setZoomView(helper.getView(R.id.iv_blur_cover));
            }
            bindFirstBookCard(helper, item);

        } else if (helper.getItemViewType() == 2) {

            //read progress
            if (item.getReadingProgress() < 0) {
                // Grid cells treat any negative progress as unread, while the top card checks for
                // exactly -1.
                helper.setBackgroundResource(R.id.shelf_book_read_progress, R.mipmap.shelf_progress);
                helper.setText(R.id.shelf_book_read_progress, context.getResources().getString(R.string.un_read));
            } else {
                helper.setBackgroundResource(R.id.shelf_book_read_progress, R.mipmap.shelf_reading);
                // A value of 100 or more shows the fixed finished label, and lower values drop
                // their fraction, so 45.7 shows as 45%.
                helper.setText(
                        R.id.shelf_book_read_progress,
                        item.getReadingProgress() >= 100 ? "读完" : (int) item.getReadingProgress() + "%"
                );
            }

            //name
            helper.setText(R.id.shelf_book_name, item.getBookName());

            //logo
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5)));
            Glide.with(context)
                    .load(item.getBookLogoUrl())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.shelf_book_logo));


            // Each branch sets both the mask and the selector, since recycled cells keep whatever
            // a previous item set.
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
                    // setVisible(false) leaves the selector INVISIBLE, so this runs only while it
                    // still shows from an edit-mode bind.
                    helper.getView(R.id.shelf_book_manage_selected_ib).setBackgroundResource(0);
                    helper.setVisible(R.id.shelf_book_manage_selected_ib, false);
                }

                // 完本效果
                boolean isFinished = "1".equals(item.getBookStatus());
                // A bookStatus of "1" marks the finished state with the mask and a grey name.
                if (isFinished) {
                    helper.setVisible(R.id.shelf_book_mask, true);
                } else {
                    helper.getView(R.id.shelf_book_mask).setVisibility(View.GONE);
                }
                helper.setTextColor(R.id.shelf_book_name, isFinished ? context.getResources().getColor(R.color.color_888888) : context.getResources().getColor(R.color.color_333333));
            }
        }
    }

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

    /**
     * Returns the model objects from the data list, not copies, so changing them changes the
     * adapter's data.
     */
    public List<BookShelfDataModel> getSelectedItems() {
        List<BookShelfDataModel> selected = new ArrayList<>();
        List<BookShelfDataModel> data = getData();
        for (BookShelfDataModel model : data) {
            if (model.isSelected()) {
                selected.add(model);
            }
        }
        return selected;
    }


    /**
     * Also selects or clears the top card's model, since that model is part of the same data list.
     */
    public void setBooksAllSelectState(boolean selected) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(selected);
        }
        notifyDataSetChanged();
    }


    /**
     * Every model loses its selection whenever edit mode is switched either way.
     */
    public void setEditMode(boolean editMode) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(false);
            shelfModel.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }


    /**
     * Runs the same steps as setEditMode, including clearing the selection.
     */
    public void setShelfEditModeWithOutSelectState(boolean editMode) {
        for (BookShelfDataModel shelfModel : getData()) {
            shelfModel.setSelected(false);
            shelfModel.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    public void setShelfItemSelectMode(int adapterPosition, boolean isSelected) {
        // Positions at or past the end of the data return without touching anything.
        if (adapterPosition >= getData().size()) {
            return;
        }
        getData().get(adapterPosition).setSelected(isSelected);
        notifyItemChanged(adapterPosition);
    }

    private void bindFirstBookCard(BaseViewHolder helper, BookShelfDataModel item) {
        ImageView blurCover = helper.getView(R.id.iv_blur_cover);
        // The same cover URL is loaded twice: as a raw bitmap into BlurCoverTarget for the
        // background, and with 5dp-rounded corners into the foreground cover.
        Glide.with(context)
                .asBitmap()
                .load(item.getBookLogoUrl())
                .into(new BlurCoverTarget(this, blurCover));

        ImageView ivBookCover = helper.getView(R.id.first_book_cover);

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5)));
        Glide.with(context)
                .load(item.getBookLogoUrl())
                .apply(options)
                .into(ivBookCover);
        helper.setText(R.id.tv_first_book_name, item.getBookName());

        TextView tvReadStatus = helper.getView(R.id.tv_first_book_read_status);
        TextView tvReadAction = helper.getView(R.id.tv_first_book_read_action);
        // Only exactly -1 counts as unread here, and any other value, negative ones included, goes
        // to the percent branch.
        if (item.getReadingProgress() == -1) {
            tvReadStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvReadStatus.setText(R.string.un_read);
            tvReadAction.setText(R.string.begin_to_read);
        } else {
            tvReadStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            String progress = String.format(context.getResources().getString(R.string.read_progress_placeholder), (int) item.getReadingProgress());
            SpannableString spannableString = new SpannableString(progress);
            // The span needs the formatted text to be at least three characters long. It enlarges
            // everything from index 2 up to, but not including, the last character to 20dp, so in
            // a seven-character string indices 2 to 5 grow while the first two and the last stay
            // at 12sp.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(sizeSpan, 2, progress.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReadStatus.setText(spannableString);
            tvReadAction.setText(R.string.continue_read);
        }

        // The cover and the action button report the same way: the cover is always the first view
        // and the tapped view the second. The position is read at tap time, so it stays current
        // after rows move.
        ivBookCover.setOnClickListener(v -> {
            if (onItemChildClickListener != null)
                onItemChildClickListener.onItemChildClick(ivBookCover, v, helper.getAdapterPosition(), item);
        });
        tvReadAction.setOnClickListener(v -> {
            if (onItemChildClickListener != null)
                onItemChildClickListener.onItemChildClick(ivBookCover, v, helper.getAdapterPosition(), item);
        });

        // Outside edit mode the checkbox is both hidden and unchecked; in edit mode it mirrors the
        // model's selected flag.
        if (item.isEditMode()) {
            helper.getView(R.id.first_book_select_flag).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.first_book_select_flag)).setChecked(item.isSelected());
        } else {
            helper.getView(R.id.first_book_select_flag).setVisibility(View.GONE);
            ((CheckBox) helper.getView(R.id.first_book_select_flag)).setChecked(false);
        }

    }

    /**
     * Set from outside, and null means the top card binds without pull-to-zoom.
     */
    private PullZoomRecyclerView pullZoomView;

    public void setPullZoomView(PullZoomRecyclerView pullZoomView) {
        this.pullZoomView = pullZoomView;
    }


    /**
     * Separate from the base adapter's child-click listener, and only the top card's cover and
     * action button call it.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, View childView, int position, BookShelfDataModel item);
    }

    /**
     * Null until set, and taps on the top card do nothing while it is null.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }
}
