/*
 * Keeps two copies of each filter choice: a working copy that taps edit and the popup draws, and a
 * confirmed copy that survives closing. Confirm copies working into confirmed and reports it.
 * Dismiss copies confirmed back into working. render rebuilds every option row from the working
 * copy after each tap.
 */
package com.dravara.daxiong.ui.finished.filter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.AttachPopupView;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.repository.CategoryNames;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The finished-books filter under the toolbar: word count (all, below 20, 20 to 100, above 100
 * ten-thousand words), gender (all, boys, girls) and any of the boys' and the girls' categories.
 * Choices take effect on confirm, which tells the listener and closes the popup; closing it
 * otherwise drops the unconfirmed choices.
 */
public class FilterOptionsPopup extends AttachPopupView {

    public interface FilterOptionsConfirmListener {
        /**
         * type: word-count class 1 to 3 or null for all; boyTags and girlTags: the chosen category
         * ids of each (never null); gender 1 boys, 2 girls or null for all.
         */
        void onOptionConfirm(Integer type, Set<Integer> boyTags, Set<Integer> girlTags, Integer gender);
    }

    /**
     * Index i pairs with entry i of finished_filter_types, so both arrays must keep the same
     * order; index 0, null, is the all option.
     */
    private static final Integer[] TYPES = {null, 1, 2, 3};
    private static final Integer[] GENDERS = {null, 1, 2};
    /** Category ids as CategoryNames numbers them: girls' 1 to 10, boys' 21 to 30. */
    private static final int GIRL_FIRST = 1, BOY_FIRST = 21, CATEGORY_COUNT = 10;

    /**
     * The gender the screen opened with, so getFilterStatus can tell a chosen gender from the
     * screen's own.
     */
    private final Integer initialGender;
    /**
     * Each working field has a confirmed twin; only the confirm button writes the twins, and
     * restore copies them back.
     */
    private Integer type, confirmedType;
    private Integer gender, confirmedGender;
    private final Set<Integer> boyTags = new LinkedHashSet<>(), confirmedBoyTags = new LinkedHashSet<>();
    private final Set<Integer> girlTags = new LinkedHashSet<>(), confirmedGirlTags = new LinkedHashSet<>();
    private FilterOptionsConfirmListener listener;

    /**
     * Starts from the screen's filters: tagFilter is comma-separated category ids or null; a
     * gender other than 1 or 2 means all.
     */
    public FilterOptionsPopup(@NonNull Context context, Integer typeFilter, Integer gender, String tagFilter) {
        super(context);
        confirmedType = typeFilter;
        // Any other gender, such as 0 or 3, becomes null, the all option.
        confirmedGender = gender != null && (gender == 1 || gender == 2) ? gender : null;
        initialGender = confirmedGender;
        if (tagFilter != null) {
            for (String id : tagFilter.split(",")) {
                if (!id.trim().isEmpty()) {
                    // Pieces are trimmed and empty ones skipped, so "3, 25," gives girls' 3 and
                    // boys' 25; a non-number makes parseInt throw. Ids from 21 up go to the boys'
                    // set, the rest to the girls'.
                    int tag = Integer.parseInt(id.trim());
                    (tag >= BOY_FIRST ? confirmedBoyTags : confirmedGirlTags).add(tag);
                }
            }
        }
        // Makes the working copy start equal to the confirmed one.
        restore();
    }

    public void setFilterOptionsConfirmListener(FilterOptionsConfirmListener listener) {
        this.listener = listener;
    }

    /** Whether the confirmed filter narrows the list beyond the screen's own gender. */
    public boolean getFilterStatus() {
        // Example: opened with gender 1, confirming boys only gives false, confirming girls gives
        // true, and confirming all, a null gender, also gives false.
        return confirmedType != null || !confirmedBoyTags.isEmpty() || !confirmedGirlTags.isEmpty()
                || (confirmedGender != null && !confirmedGender.equals(initialGender));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_finished_filter;
    }

    @Override
    protected void onCreate() {
        // Reset clears only the working copy; nothing changes for the listener until confirm.
        findViewById(R.id.filter_reset).setOnClickListener(v -> {
            type = null;
            gender = null;
            boyTags.clear();
            girlTags.clear();
            render();
        });
        findViewById(R.id.filter_confirm).setOnClickListener(v -> {
            confirmedType = type;
            confirmedGender = gender;
            confirmedBoyTags.clear();
            confirmedBoyTags.addAll(boyTags);
            confirmedGirlTags.clear();
            confirmedGirlTags.addAll(girlTags);
            if (listener != null) {
                // The listener gets fresh sets, so later taps in the popup cannot change what it
                // holds.
                listener.onOptionConfirm(type, new LinkedHashSet<>(boyTags), new LinkedHashSet<>(girlTags), gender);
            }
            dismiss();
        });
        render();
    }

    @Override
    public void dismiss() {
        // Dropping unconfirmed edits here covers every way the popup closes; after confirm the
        // copies already match, so restore changes nothing.
        super.dismiss();
        restore();
        // Before onCreate has inflated the layout the rows do not exist yet, so render is skipped.
        if (findViewById(R.id.filter_type_options) != null) {
            render();
        }
    }

    private void restore() {
        type = confirmedType;
        gender = confirmedGender;
        boyTags.clear();
        boyTags.addAll(confirmedBoyTags);
        girlTags.clear();
        girlTags.addAll(confirmedGirlTags);
    }

    /** Lays out every option, the chosen ones highlighted. */
    private void render() {
        String[] typeNames = getResources().getStringArray(R.array.finished_filter_types);
        ViewGroup typeRow = findViewById(R.id.filter_type_options);
        // Rows are emptied and rebuilt on each render, so no option view keeps a stale chosen
        // state.
        typeRow.removeAllViews();
        for (int i = 0; i < TYPES.length; i++) {
            Integer value = TYPES[i];
            // Objects.equals also matches the null all option against a null type.
            addOption(typeRow, typeNames[i], Objects.equals(value, type), () -> type = value);
        }
        String[] genderNames = getResources().getStringArray(R.array.finished_filter_genders);
        ViewGroup genderRow = findViewById(R.id.filter_gender_options);
        genderRow.removeAllViews();
        for (int i = 0; i < GENDERS.length; i++) {
            Integer value = GENDERS[i];
            addOption(genderRow, genderNames[i], Objects.equals(value, gender), () -> gender = value);
        }
        addTags(findViewById(R.id.filter_boy_tags), BOY_FIRST, boyTags);
        addTags(findViewById(R.id.filter_girl_tags), GIRL_FIRST, girlTags);
    }

    private void addTags(ViewGroup row, int first, Set<Integer> chosen) {
        row.removeAllViews();
        // Ten ids from first, so boys 21 to 30 and girls 1 to 10; each id also indexes
        // CategoryNames.CATETORIES for its label.
        for (int id = first; id < first + CATEGORY_COUNT; id++) {
            int tag = id;
            addOption(row, CategoryNames.CATETORIES[id], chosen.contains(tag), () -> {
                // Toggles: remove returns false when the tag was absent, and then it is added.
                if (!chosen.remove(tag)) {
                    chosen.add(tag);
                }
            });
        }
    }

    private void addOption(ViewGroup row, String text, boolean chosen, Runnable onTap) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setTextSize(13);
        int pad = DisplayUtils.dp2px(6f);
        // Twelve dp of padding on each side and six dp above and below.
        option.setPadding(pad * 2, pad, pad * 2, pad);
        option.setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.primaryOrange : R.color.color_666666));
        option.setBackgroundResource(chosen ? R.drawable.shape_outline_orange : R.drawable.shape_grey_bg);
        option.setSelected(chosen);
        option.setOnClickListener(v -> {
            // The tap changes the working copy first, then every row is redrawn to show it.
            onTap.run();
            render();
        });
        row.addView(option);
    }
}
