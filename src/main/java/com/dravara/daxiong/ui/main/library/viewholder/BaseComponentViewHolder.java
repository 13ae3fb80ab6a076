/*
 * Shared base for library-page component rows. Each subclass inflates its own layout, picks its
 * Module from the LibraryAdapter list on bind, sets url and asks the presenter for data, which
 * comes back through the LibraryModuleView callbacks. This class wires the header operation button
 * from the module's act type. That button opens the full list, opens the ranking route, or
 * re-requests the same url as a refresh. It also turns presenter errors and loading states into
 * toasts and the host activity's loading indicator, and formats heat counts for display.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.general.router.Router;
import com.qb.daxiong.R;
import com.dravara.common.mvp.BaseActivity;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.utils.ToastUtils;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.display.ModuleBookDisplayActivity;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;
import com.dravara.daxiong.ui.main.library.viewholder.contract.LibraryModulePresenter;
import com.dravara.daxiong.ui.main.library.viewholder.contract.LibraryModuleView;
import com.dravara.daxiong.ui.main.library.viewholder.presenter.LibraryModulePresenterImpl;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseComponentViewHolder extends BaseViewHolder implements LibraryModuleView, View.OnClickListener {

    /**
     * Bound module, set by a subclass's onBindViewHolder and read again when the operation button
     * is clicked, so clicks act on the latest bind.
     */
    protected Module module;
    /**
     * Request path for this component, built by subclasses from the module; refresh reuses it and
     * it is passed to the full-list screen.
     */
    protected String url;

    protected LibraryAdapter adapter;
    protected LibraryModulePresenter<BaseComponentViewHolder> presenter;

    public BaseComponentViewHolder(View itemView, LibraryAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // The presenter reports back to this holder through the LibraryModuleView methods, such as
        // onRequestModuleData and onRequestRefresh.
        this.presenter = new LibraryModulePresenterImpl<>(this);
    }

    private void setEndDrawable(TextView textView, int resId) {

        if (null == textView) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), resId);
        if (null == drawable) {
            return;
        }

        // setCompoundDrawables expects bounds to be set already, so the drawable is sized to its
        // own minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private boolean isRankingType() {
        return module.getModelType() == Module.MODEL_TYPE_LEADERBOARD;
    }

    /**
     * Does nothing until a module is bound. ACTION_MORE and ACTION_REFRESH show the button with
     * their label and icon; any other act type hides it with INVISIBLE, which keeps its space in
     * the layout.
     */
    void bindMoreButton(TextView operationButton) {

        if (null == operationButton) {
            return;
        }

        if (null == module) {
            return;
        }

        int actType = module.getActType();
        switch (actType) {
            case Module.ACTION_MORE:
                operationButton.setVisibility(View.VISIBLE);
                operationButton.setText(isRankingType() ? "全部榜单" : "更多");
                setEndDrawable(operationButton, R.mipmap.ic_white_right_arrow);
                // isRankingType and the module fields are read at click time, so a recycled holder
                // acts on the module it holds now.
                operationButton.setOnClickListener(v -> {
                    if (isRankingType()) {
                        Router.with(getContext()).uri("mango://book.ranking.detail").go();
                    } else {
                        Intent intent = new Intent(getContext(), ModuleBookDisplayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", module.getTitle());
                        getContext().startActivity(intent);
                    }
                    Map<String, String> map = new HashMap<>(16);
                    map.put("component_name", module.getTitle());
                    MobclickAgent.onEvent(getContext(), "more_button_click", map);
                    ReportManager.getInstance().reportClickEvent("点击更多",
                            isRankingType() ? "排行榜" : module.getTitle(), module.getId() + "", module.getTitle());
                });
                break;
            case Module.ACTION_REFRESH:
                operationButton.setVisibility(View.VISIBLE);
                operationButton.setText("换一换");
                setEndDrawable(operationButton, R.mipmap.ic_refresh_14dp);
                // Dispatches to onClick, so a subclass that overrides onClick takes over the
                // refresh behaviour.
                operationButton.setOnClickListener(this::onClick);
                break;
            case Module.ACTION_NONE:
            default:
                operationButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Below 10000 (negatives included) the raw count is shown. Up to 99999999 it is divided by
     * 10000 and rounded half up to one decimal, e.g. 123456 gives 12.3456, then 12.3万热度. Larger
     * counts show 9999万热度.
     */
    public static String getHotVolume(int hot) {
        if (hot < 10_000) {
            return String.format("%d热度", hot);
        }

        if (hot <= 99_999_999 && hot >= 0) {
            BigDecimal hotNum = new BigDecimal(hot / 10_000f);
            float result = hotNum.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return String.format("%.1f万热度", result);
        }
        return "9999万热度";
    }

    /**
     * Blanks the value between start and the next end, keeping both markers:
     * book/list?id=5&pageNo=3&size=6 with pageNo= and & gives book/list?id=5&pageNo=&size=6. The
     * url comes back unchanged when start is absent or no end follows it.
     */
    protected String removeParamSection(String url, String start, String end) {

        int paramStartIndex = url.indexOf(start);
        if (paramStartIndex != -1) {
            int paramEndIndex = url.indexOf(end, paramStartIndex);
            if (paramEndIndex != -1) {
                url = url.substring(0, paramStartIndex + start.length()) + url.substring(paramEndIndex);
            }
        }
        return url;

    }

    @Override
    public void onError(int resid) {
        // Unlike the String overload, this one also closes the loading indicator.
        onError(getContext().getResources().getString(resid));
        hideLoading();
    }

    @Override
    public void onError(String message) {
        ToastUtils.makeToast(message).show();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showLoading() {
        // Loading is shown only when the item's context is a BaseActivity; otherwise the call does
        // nothing.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmptyDataView() {

    }

    @Override
    public void toast(String message) {
        ToastUtils.makeToast(message).show();
    }

    @Override
    public void onRequestVideoModuleData(List<VideoListDetailModel> data) {

    }

    @Override
    public void onClick(View v) {
        // The stored url loses its pageNo value before the refresh request and keeps that edited
        // form for later clicks and for the full-list screen.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.makeToast("无效的url地址").show();
            return;
        }
        url = removeParamSection(url, "pageNo=", "&");
        presenter.requestRefresh(url);
        ReportManager.getInstance().reportModuleRefreshClickEvent(module);
    }

    @Override
    public void onRequestLoadMore(List<Book> data, int pages) {

    }

    public interface CompletionCallback {
        /**
         * 完成后回调
         */
        void onCompleted(boolean success);
    }
}
