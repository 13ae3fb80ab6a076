/*
 * Splits a chapter's title and text into pages of lines measured with its paints, keeps the
 * reading place, and draws the current page for PageView. Every jump goes through moveTo and
 * openChapter: a chapter without text goes into the loading state and its text is requested, and a
 * chapter with text goes through layout, which builds the pages and resolves any pending seek.
 * Nothing opens until the first placement sets positioned, and nothing is laid out until
 * prepareDisplay has given a size.
 */
package com.selrelio.x.reader.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.db.model.ReadRecordEntity;
import com.dravara.daxiong.repository.DataRepository;
import com.selrelio.x.reader.model.bean.CollBook;
import com.selrelio.x.reader.model.local.ReaderConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays a book's chapters out into pages for its PageView and keeps the place: the chapter, the page
 * in it, or the cover before the first chapter. A chapter's text is asked for through
 * {@link OnPageChangeListener#requestChapters} and laid out once it is set on the chapter; the
 * reader then calls {@link #openChapter()} again.
 */
public class PageLoader {

    /**
     * Only FINISH has pages; in the other states drawPage shows a tip in place of text.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    /**
     * Two ideographic spaces, put before every body paragraph once its own edge spaces are
     * stripped.
     */
    private static final String INDENT = "\u3000\u3000";

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        /** These chapters have no text yet: load it into them. */
        void requestChapters(List<ChapterEntity> chapters);

        void onCategoryFinish(List<ChapterEntity> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    private final PageView pageView;
    private final CollBook collBook;
    private OnPageChangeListener listener;

    private List<ChapterEntity> chapters = new ArrayList<>();
    private List<TextPage> pages = new ArrayList<>();
    private int chapterPos;
    /**
     * May hold Integer.MAX_VALUE, meaning the last page, until layout clamps it.
     */
    private int pagePos;
    // the place is known (saved progress, none, or a jump), so the chapter may open
    private boolean positioned;
    // a bookmark's excerpt whose page is to be shown once the chapter is laid out
    private String seekContent;
    // the text offset whose page is to be shown once the chapter is laid out anew
    private int seekOffset = -1;
    /**
     * True while the cover before the first chapter is shown; drawPage then paints only the
     * background.
     */
    private boolean cover;
    private int status = STATUS_LOADING;

    private PageStyle pageStyle;
    private boolean nightMode;
    private int battery = 100;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor;
    /**
     * Applied on both sides, so the text area is the width or height minus twice these.
     */
    private final int marginWidth;
    private final int marginHeight;
    private int lineSpacing;
    private int titleGap;
    /**
     * Zero until prepareDisplay runs; layout does nothing while width is zero.
     */
    private int width;
    private int height;

    /**
     * Created by PageView.getPageLoader; starts with the text size and style saved in
     * ReaderConfig.
     */
    PageLoader(PageView pageView, CollBook collBook) {
        this.pageView = pageView;
        this.collBook = collBook;
        ReaderConfig config = ReaderConfig.getInstance();
        pageStyle = config.getPageStyle();
        nightMode = config.isNightMode();
        marginWidth = px(TypedValue.COMPLEX_UNIT_DIP, 16);
        marginHeight = px(TypedValue.COMPLEX_UNIT_DIP, 28);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        tipPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        applyTextSize(config.getTextSize());
        applyStyle();
    }

    /**
     * Converts a dp or sp value to whole pixels with the view's display metrics; e.g. 16 dp at
     * density 2 gives 32.
     */
    private int px(int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, pageView.getResources().getDisplayMetrics()));
    }

    /**
     * The title is 1.25 times the text size, line spacing is half of it and the title gap equals
     * it; e.g. 36 px text gives a 45 px title, 18 px spacing and a 36 px gap. loadPages and
     * drawPage both use these values, so the measured heights and the drawn heights agree.
     */
    private void applyTextSize(int sp) {
        int size = px(TypedValue.COMPLEX_UNIT_SP, sp);
        textPaint.setTextSize(size);
        titlePaint.setTextSize(size * 1.25f);
        lineSpacing = size / 2;
        titleGap = size;
    }

    /**
     * In night mode NIGHT's colours are used while pageStyle keeps the day choice. The tip alpha
     * is set after setColor because setColor replaces it with the colour's own alpha.
     */
    private void applyStyle() {
        Context context = pageView.getContext();
        PageStyle style = nightMode ? PageStyle.NIGHT : pageStyle;
        int fontColor = ContextCompat.getColor(context, style.getFontColor());
        textPaint.setColor(fontColor);
        titlePaint.setColor(fontColor);
        tipPaint.setColor(fontColor);
        tipPaint.setAlpha(160);
        bgColor = ContextCompat.getColor(context, style.getBgColor());
    }

    // ------------------------------------------------------------------ layout

    /** The page view's size; the open chapter is laid out anew for it. */
    void prepareDisplay(int width, int height) {
        this.width = width;
        this.height = height;
        relayout();
    }

    /**
     * Lays text out into pages: the title's lines and then the paragraphs' (each indented), broken
     * at the width left by the margins; a page takes lines while their height fits. Blank text
     * gives no pages.
     */
    private List<TextPage> loadPages(String title, String content) {
        List<TextPage> result = new ArrayList<>();
        // Null or whitespace-only text gives no pages, which layout turns into STATUS_EMPTY.
        if (content == null || content.trim().isEmpty()) {
            return result;
        }
        int visibleWidth = width - 2 * marginWidth;
        int visibleHeight = height - 2 * marginHeight;
        List<String> paragraphs = new ArrayList<>();
        for (String paragraph : content.split("\n")) {
            // Strips edge whitespace, ideographic spaces included, so indents in the source are
            // replaced by INDENT rather than doubled; blank paragraphs are dropped.
            paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!paragraph.isEmpty()) {
                paragraphs.add(INDENT + paragraph);
            }
        }
        // The title goes first as its own paragraph and is the only one measured with titlePaint;
        // inTitle is cleared once it is done.
        boolean inTitle = title != null && !title.isEmpty();
        if (inTitle) {
            paragraphs.add(0, title);
        }
        List<String> lines = new ArrayList<>();
        int rest = visibleHeight;
        int titleLines = 0;
        // offset counts body characters, INDENT included and the title excluded, so relayout can
        // find a page's start again after a re-flow.
        int offset = 0;
        int start = 0;
        for (String paragraph : paragraphs) {
            TextPaint paint = inTitle ? titlePaint : textPaint;
            // E.g. 36 px text plus 18 px spacing gives 54 px lines, so a 1000 px area holds 18
            // body lines; a first page holds one 63 px title line, the 36 px gap and then 16 body
            // lines.
            int lineHeight = (int) paint.getTextSize() + lineSpacing;
            while (!paragraph.isEmpty()) {
                // A new page starts only when the line doesn't fit and the page already has a
                // line, so a line taller than the whole area still gets placed.
                if (rest < lineHeight && !lines.isEmpty()) {
                    result.add(new TextPage(result.size(), titleLines, lines, start));
                    lines = new ArrayList<>();
                    rest = visibleHeight;
                    titleLines = 0;
                    start = offset;
                }
                // breakText counts the characters that fit the width; at least one is taken so the
                // loop always advances, even when a single character is wider than the area.
                int count = Math.max(1, paint.breakText(paragraph, true, visibleWidth, null));
                lines.add(paragraph.substring(0, count));
                paragraph = paragraph.substring(count);
                rest -= lineHeight;
                // Counts title lines on this page only, so drawPage knows which lines use
                // titlePaint and where the gap goes.
                if (inTitle) {
                    titleLines++;
                } else {
                    offset += count;
                }
            }
            if (inTitle) {
                // The gap may push rest below zero, in which case the next line starts a new page.
                rest -= titleGap;
                inTitle = false;
            }
        }
        if (!lines.isEmpty()) {
            result.add(new TextPage(result.size(), titleLines, lines, start));
        }
        return result;
    }

    /** Lays the current chapter out and goes to the page asked for, keeping within the chapter. */
    private void layout() {
        if (width == 0) {
            return;
        }
        // openChapter and relayout call this only when the chapter has text.
        ChapterEntity chapter = chapters.get(chapterPos);
        pages = loadPages(chapter.getTitle(), chapter.getContent());
        if (pages.isEmpty()) {
            status = STATUS_EMPTY;
            pagePos = 0;
        } else {
            status = STATUS_FINISH;
            // With seekContent the first page holding the excerpt wins. With seekOffset the loop
            // runs on, so the last page starting at or before the offset wins; e.g. starts 0, 320
            // and 640 with offset 500 give page 1. If nothing matches, pagePos stays as requested.
            for (TextPage page : pages) {
                if (page.marked(seekContent) || (seekOffset >= 0 && page.start <= seekOffset)) {
                    pagePos = page.position;
                    if (seekContent != null) {
                        break;
                    }
                }
            }
            // Clamps a requested or stale page, so Integer.MAX_VALUE coming from prev lands on the
            // last page.
            pagePos = Math.max(0, Math.min(pagePos, pages.size() - 1));
        }
        // A seek is used by one layout only, so later layouts won't jump back to it.
        seekContent = null;
        seekOffset = -1;
        if (listener != null) {
            listener.onPageCountChange(pages.size());
            listener.onPageChange(pagePos);
        }
        pageView.invalidate();
    }

    /** The open chapter laid out again (new size or text size), on the page holding the same text. */
    private void relayout() {
        if (!positioned || chapters.isEmpty() || chapters.get(chapterPos).getContent() == null) {
            return;
        }
        // The page shown before the re-flow, read from the old pages, gives the offset to return
        // to; a pending bookmark seek takes precedence.
        TextPage page = getCurPageNoCallback(pagePos);
        if (page != null && seekContent == null) {
            seekOffset = page.start;
        }
        layout();
    }

    // ------------------------------------------------------------------ chapters and place

    /** Takes the book's chapter list and opens the chapter once the place is known. */
    public void refreshChapterList() {
        // Takes the book's list as it is; openChapter still waits until a placement call has set
        // positioned.
        chapters = collBook.getChapters();
        if (listener != null) {
            listener.onCategoryFinish(chapters);
        }
        openChapter();
    }

    /** Opens the chapter at the place: lays it out, or asks for its text first. */
    public void openChapter() {
        if (!positioned || chapters.isEmpty()) {
            return;
        }
        // A place past either end opens the nearest chapter, e.g. a saved chapter beyond the list
        // opens the last one.
        chapterPos = Math.max(0, Math.min(chapterPos, chapters.size() - 1));
        ChapterEntity chapter = chapters.get(chapterPos);
        if (listener != null) {
            listener.onChapterChange(chapterPos);
        }
        // With no text yet, the loading tip is shown with no pages and the listener is asked to
        // load the text; whoever sets it calls openChapter again to lay it out.
        if (chapter.getContent() == null) {
            status = STATUS_LOADING;
            pages = new ArrayList<>();
            if (listener != null) {
                listener.onPageCountChange(0);
                listener.requestChapters(Collections.singletonList(chapter));
            }
            pageView.invalidate();
        } else {
            layout();
        }
    }

    private void moveTo(int chapter, int page, String content) {
        // Every jump marks the place as known and leaves the cover; page is the fallback when
        // content matches no page.
        positioned = true;
        setCover(false);
        chapterPos = chapter;
        pagePos = page;
        seekContent = content;
        openChapter();
    }

    /**
     * Places the book at its saved progress (a page number as the server keeps it), when nothing
     * has placed it yet.
     */
    public void locationBook(String bookId, int chapterPos, String pagePos) {
        // Only the first placement counts; later calls leave the place alone.
        if (positioned) {
            return;
        }
        int page;
        try {
            // The saved page is text: e.g. "3" gives page 3 and anything that isn't a number gives
            // 0. A page past the chapter's end is clamped in layout.
            page = Integer.parseInt(pagePos);
        } catch (NumberFormatException e) {
            page = 0;
        }
        moveTo(chapterPos, page, null);
    }

    /**
     * Places the book, when nothing has placed it yet: with use, at the place of its local read
     * record if it has one; else at its start.
     */
    public void useLocalReadRecord(boolean use) {
        if (positioned) {
            return;
        }
        ReadRecordEntity record = null;
        if (use) {
            try {
                // Blocks for the repository's first record; an id that isn't a number, or any
                // RuntimeException from the query, leaves record null, so the book opens at
                // chapter 0, page 0.
                record = DataRepository.getInstance(pageView.getContext())
                        .queryReadRecord(Integer.parseInt(collBook.get_id())).blockingFirst();
            } catch (RuntimeException e) {
                // no record kept for the book
            }
        }
        moveTo(record == null ? 0 : record.getChapterPos(), record == null ? 0 : record.getPagePos(), null);
    }

    public void skipToChapter(int pos) {
        moveTo(pos, 0, null);
    }

    /** Opens the chapter on the page holding content (a bookmark's excerpt), else on pagePos. */
    public void skipToChapter(int chapterPos, int pagePos, String content) {
        moveTo(chapterPos, pagePos, content);
    }

    public boolean skipPreChapter() {
        if (chapters.isEmpty() || chapterPos <= 0) {
            return false;
        }
        moveTo(chapterPos - 1, 0, null);
        return true;
    }

    public boolean skipNextChapter() {
        // Also false when there are no chapters, since 0 + 1 >= 0.
        if (chapterPos + 1 >= chapters.size()) {
            return false;
        }
        moveTo(chapterPos + 1, 0, null);
        return true;
    }

    /** Goes to a page of the open chapter. */
    public void skipToPage(int pos) {
        // Only a laid-out chapter has pages; while loading, empty or failed this does nothing.
        if (status != STATUS_FINISH) {
            return;
        }
        pagePos = Math.max(0, Math.min(pos, pages.size() - 1));
        if (listener != null) {
            listener.onPageChange(pagePos);
        }
        pageView.invalidate();
    }

    public boolean skipToNextPage() {
        // The page is drawn into a bitmap before turning so the slide shows the page being left.
        // Before the view has a size this is null, and slide then only stops a running slide.
        Bitmap leaving = pageView.capture();
        boolean turned = next();
        if (turned) {
            pageView.slide(leaving, true);
        }
        return turned;
    }

    public boolean skipToPrePage() {
        Bitmap leaving = pageView.capture();
        boolean turned = prev();
        if (turned) {
            pageView.slide(leaving, false);
        }
        return turned;
    }

    /** The next page: in the chapter, else the next chapter's first; false at the book's end. */
    private boolean next() {
        if (!positioned || chapters.isEmpty()) {
            return false;
        }
        // From the cover, forward opens the chapter at chapterPos without changing it.
        if (cover) {
            setCover(false);
            openChapter();
            return true;
        }
        // A chapter still loading, empty or failed has no pages, so forward goes straight to the
        // next chapter.
        if (status == STATUS_FINISH && pagePos < pages.size() - 1) {
            skipToPage(pagePos + 1);
            return true;
        }
        return skipNextChapter();
    }

    /** The previous page: in the chapter, else the previous chapter's last, or the cover. */
    private boolean prev() {
        if (!positioned || chapters.isEmpty() || cover) {
            return false;
        }
        if (status == STATUS_FINISH && pagePos > 0) {
            skipToPage(pagePos - 1);
            return true;
        }
        // Back from the first page of chapter 0 shows the cover.
        if (chapterPos == 0) {
            setCover(true);
            return true;
        }
        // Integer.MAX_VALUE asks for the previous chapter's last page; layout clamps it once that
        // chapter has pages.
        moveTo(chapterPos - 1, Integer.MAX_VALUE, null);
        return true;
    }

    private void setCover(boolean cover) {
        // PageView and its listener hear only real changes; moveTo's false is ignored while no
        // cover is shown.
        if (this.cover != cover) {
            this.cover = cover;
            pageView.onPageTypeChanged(cover);
            pageView.invalidate();
        }
    }

    /** The open chapter's text failed to load. */
    public void chapterError() {
        // The place is kept, so a later openChapter reopens the same chapter.
        status = STATUS_ERROR;
        pages = new ArrayList<>();
        if (listener != null) {
            listener.onPageCountChange(0);
        }
        pageView.invalidate();
    }

    public void closeBook() {
        // The listener is dropped so loads that finish after closing call no one; positioned stays
        // set.
        listener = null;
        chapters = new ArrayList<>();
        pages = new ArrayList<>();
    }

    // ------------------------------------------------------------------ settings

    /** The text size in sp; the open chapter flows anew and stays on the same text. */
    public void setTextSize(int sp) {
        // Saved first, then the paints are resized before relayout so the new pages use them.
        ReaderConfig.getInstance().setTextSize(sp);
        applyTextSize(sp);
        relayout();
        pageView.invalidate();
    }

    /**
     * NIGHT turns night mode on; a day style turns it off and becomes the day background. With
     * save, the choice is kept for the next opening.
     */
    public void setPageStyle(PageStyle style, boolean save) {
        // E.g. NIGHT while BG_2 is the day style keeps pageStyle at BG_2; a later BG_3 ends night
        // mode and replaces it. Without save, only this loader changes.
        nightMode = style == PageStyle.NIGHT;
        if (!nightMode) {
            pageStyle = style;
        }
        if (save) {
            ReaderConfig.getInstance().setNightMode(nightMode);
            ReaderConfig.getInstance().setPageStyle(pageStyle);
        }
        applyStyle();
        pageView.invalidate();
    }

    /** The day background, also while night mode is on. */
    public PageStyle getPageStyle() {
        return pageStyle;
    }

    /** Pages between two ads. No ad source is built in, so no ad page is laid out and it is not kept. */
    public void setAdInterval(int adInterval) {
    }

    public void updateBattery(int level) {
        battery = level;
        pageView.invalidate();
    }

    public void updateTime() {
        // drawPage reads the clock on every draw, so a redraw is all this needs.
        pageView.invalidate();
    }

    // ------------------------------------------------------------------ state

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public CollBook getCollBook() {
        return collBook;
    }

    public List<ChapterEntity> getChapterCategory() {
        return chapters;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageStatus() {
        return status;
    }

    public List<TextPage> getCurPageList() {
        return pages;
    }

    /** The open chapter's page at pos, or null while it has none there; tells no listener. */
    public TextPage getCurPageNoCallback(int pos) {
        // Null unless the chapter is laid out, so drawPage and relayout treat loading, empty and
        // error alike.
        return status == STATUS_FINISH && pos >= 0 && pos < pages.size() ? pages.get(pos) : null;
    }

    /** How far into the book the page is, e.g. "37.5%". */
    public String getProgressStr() {
        // Finished chapters plus the read fraction of this one; e.g. 10 chapters, chapterPos 4 and
        // the first of 5 pages give (4 + 0.2) * 100 / 10, "42.0%".
        float inChapter = pages.isEmpty() ? 0 : (pagePos + 1f) / pages.size();
        float percent = chapters.isEmpty() ? 0 : (chapterPos + inChapter) * 100f / chapters.size();
        return String.format(Locale.CHINA, "%.1f%%", percent);
    }

    // ------------------------------------------------------------------ drawing

    /** Draws the page: background, chapter title, the lines or the status, battery and time. */
    void drawPage(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (cover) {
            return;
        }
        // Each baseline sits half the tip size below the middle of the top or bottom margin.
        float tipBaseline = marginHeight / 2f + tipPaint.getTextSize() / 2;
        float footBaseline = height - marginHeight / 2f + tipPaint.getTextSize() / 2;
        if (!chapters.isEmpty()) {
            canvas.drawText(String.valueOf(chapters.get(chapterPos).getTitle()), marginWidth, tipBaseline, tipPaint);
        }
        TextPage page = getCurPageNoCallback(pagePos);
        if (page == null) {
            // With no page, a centred tip chosen by status is shown: error, empty, or else
            // loading.
            String tip = status == STATUS_ERROR ? "加载失败" : status == STATUS_EMPTY ? "文章内容为空" : "正在拼命加载中...";
            canvas.drawText(tip, (width - textPaint.measureText(tip)) / 2, height / 2f, textPaint);
        } else {
            // Each baseline is its paint's size below the previous line, with lineSpacing after
            // every line and titleGap after the last title line: the same heights loadPages
            // counted.
            float y = marginHeight;
            for (int i = 0; i < page.lines.size(); i++) {
                TextPaint paint = i < page.titleLines ? titlePaint : textPaint;
                y += paint.getTextSize();
                canvas.drawText(page.lines.get(i), marginWidth, y, paint);
                y += lineSpacing + (i == page.titleLines - 1 ? titleGap : 0);
            }
            String progress = (pagePos + 1) + "/" + pages.size();
            canvas.drawText(progress, width - marginWidth - tipPaint.measureText(progress), footBaseline, tipPaint);
        }
        String state = battery + "%  " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        canvas.drawText(state, marginWidth, footBaseline, tipPaint);
    }
}
