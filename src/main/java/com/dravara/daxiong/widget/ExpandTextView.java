/*
 * Builds three stacked TextViews in code (title, content and action) and keeps their state in two
 * fields: expanded and the optional read-more listener. apply() turns those two fields into the
 * content's line limit and the action's label, and toggle() flips expanded and notifies the
 * listener. In plain mode, onMeasure measures the content unfolded once to decide whether the
 * action shows at all. In read-more mode, apply() always makes the action visible.
 */
package com.dravara.daxiong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravara.common.utils.DisplayUtils;
import com.qb.daxiong.R;

/**
 * A text folded to a few lines (app:etv_collapsedLines, 4 by default) under an optional title,
 * with a button under it. Tapping the text or the button unfolds and folds it.
 * <p>
 * Without a read-more listener it is a plain expandable text: the button ("展开"/"收起") shows only
 * when the text is longer than the folded lines. With one (setOnReadMoreListener) it previews a
 * chapter: the button always shows, reads "抢先阅读第一章" while folded and unfolds the text
 * (onExpand(false)), then reads "继续阅读下一章" and asks to read on (onExpand(true)); folding the
 * text again by tapping it calls onFold().
 */
public class ExpandTextView extends LinearLayout {

    public interface ExpandListener {
        /** expand: false when the text was just unfolded, true when read-more was tapped on the unfolded text. */
        void onExpand(boolean expand);

        void onFold();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView actionView;
    private final int collapsedLines;
    private boolean expanded;
    private ExpandListener readMoreListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With null attrs, the styled attributes give only defaults, so the one-argument
        // constructor folds to 4 lines.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // Clamped to at least 1, so a zero or negative attribute still folds to one line.
        collapsedLines = Math.max(1, a.getInt(R.styleable.ExpandTextView_etv_collapsedLines, 4));
        // The TypedArray goes back to the system here and must not be read afterwards.
        a.recycle();

        titleView = addText(16, R.color.widgets_expand_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(GONE);
        contentView = addText(14, R.color.widgets_expand_content);
        // Adds 4dp between lines, with the multiplier left at 1.
        contentView.setLineSpacing(DisplayUtils.dp2px(4), 1f);
        // With a line limit set, the last shown line ends in an ellipsis when text is cut off.
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setOnClickListener(v -> toggle());
        actionView = addText(14, R.color.widgets_expand_action);
        actionView.setGravity(Gravity.CENTER);
        actionView.setOnClickListener(v -> {
            // In read-more mode, a tap on the button of unfolded text asks to read on and leaves
            // the text unfolded. Every other tap folds or unfolds.
            if (readMoreListener != null && expanded) {
                readMoreListener.onExpand(true);
            } else {
                toggle();
            }
        });
        // Calling apply() here sets the folded line limit and the label before the first measure.
        apply();
    }

    private TextView addText(int sp, int colorRes) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        // Each text gets 6dp of padding above and below.
        int pad = DisplayUtils.dp2px(6);
        view.setPadding(0, pad, 0, pad);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        // requestLayout runs onMeasure again, so plain mode re-decides whether the new text needs
        // the button.
        requestLayout();
    }

    public void setOnReadMoreListener(ExpandListener listener) {
        this.readMoreListener = listener;
        // Setting a listener switches modes at once. Clearing it leaves the button's visibility as
        // it was until the next folded measure decides it again.
        apply();
    }

    private void toggle() {
        expanded = !expanded;
        apply();
        if (readMoreListener != null) {
            if (expanded) {
                readMoreListener.onExpand(false);
            } else {
                readMoreListener.onFold();
            }
        }
    }

    private void apply() {
        // Integer.MAX_VALUE lifts the limit entirely.
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        int label;
        if (readMoreListener != null) {
            label = expanded ? R.string.widgets_expand_read_next : R.string.widgets_expand_read_chapter;
            actionView.setVisibility(VISIBLE);
        } else {
            label = expanded ? R.string.widgets_expand_fold : R.string.widgets_expand_more;
        }
        actionView.setText(label);
    }

    /** A plain text measures itself unfolded first, to show the button only when folding hides lines. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only folded plain text is checked. Unfolded plain text keeps the button visible, so the
        // fold action stays reachable.
        if (readMoreListener == null && !expanded) {
            actionView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The unlimited measure gives the full line count. For example, 6 lines with
            // collapsedLines 4 show the button, while 3 lines hide it.
            boolean folds = contentView.getLineCount() > collapsedLines;
            contentView.setMaxLines(collapsedLines);
            actionView.setVisibility(folds ? VISIBLE : GONE);
        }
        // This second measure uses the folded limit and the final button visibility, and it sets
        // this view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
