/*
 * Picks the boys' or girls' request by gender, turns its data into a map keyed by category name,
 * and delivers the map to the view on the ui scheduler.
 */
package com.dravara.daxiong.ui.main.category;

import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BoyGroupData;
import com.dravara.daxiong.data.network.model.GirlGroupData;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Asks the backend for a gender's categories (book/getBookGroupByCategory, gender 1 boys, 2 girls)
 * and hands them on by the names the server uses as keys.
 */
public class CategoryPresenter<V extends CategoryView> extends BasePresenter<V> {

    public CategoryPresenter(V mvpView) {
        super(mvpView);
    }

    public void requestCategories(int gender) {
        // Only 1 selects the boys' request; any other gender gets the girls'.
        Observable<Map<String, List<Book>>> groups = gender == 1
                ? getDataManager().requestBoyGroupBooks(gender).map(r -> r.getStatus() == 1 ? boys(r.getData()) : new HashMap<>())
                : getDataManager().requestGirlGroupBooks(gender).map(r -> r.getStatus() == 1 ? girls(r.getData()) : new HashMap<>());
        getCompositeDisposable().add(groups
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categories -> getMvpView().onRequestCategories(gender, categories),
                        throwable -> getMvpView().onRequestCategories(gender, null)));
    }

    /**
     * These keys must match entries of boy_sort_names to be shown; a null data object gives an
     * empty map, and a null list is skipped by the adapter.
     */
    private static Map<String, List<Book>> boys(BoyGroupData data) {
        Map<String, List<Book>> map = new HashMap<>();
        if (data == null) return map;
        map.put("现代都市", data.getUrbanBooks());
        map.put("玄幻奇幻", data.getFantasyBooks());
        map.put("仙侠武侠", data.getMartialBooks());
        map.put("悬疑推理", data.getSuspenseBooks());
        map.put("历史架空", data.getHistoricalBooks());
        map.put("官场权谋", data.getTrickBooks());
        return map;
    }

    /**
     * These keys must match entries of girl_sort_names to be shown; a null data object gives an
     * empty map.
     */
    private static Map<String, List<Book>> girls(GirlGroupData data) {
        Map<String, List<Book>> map = new HashMap<>();
        if (data == null) return map;
        map.put("现代言情", data.getModernRomanceBooks());
        map.put("古代言情", data.getAncientRomanceBooks());
        map.put("玄幻言情", data.getFantasyRomanceBooks());
        map.put("青春校园", data.getAdolescentBooks());
        map.put("穿越重生", data.getTraverseBooks());
        map.put("耽美同人", data.getFanficBooks());
        return map;
    }
}
