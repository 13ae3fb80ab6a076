/*
 * Checks how PageLoader splits chapter text into pages on a PageView laid out at 400 by 600 px,
 * with no server involved. open builds a CollBook from the given chapter texts, lays out the view,
 * takes its loader, refreshes the chapter list and opens without a local read record, so reading
 * starts on the first chapter. The tests compare page lines with text rebuilt from the same
 * sentence. They check line counts and widths against a TextPaint sized from the expected
 * defaults.
 */
package com.selrelio.x.reader.widget.page;

import com.dravara.daxiong.AppTest;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.selrelio.x.reader.model.bean.CollBook;

import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The page layout's rules, on a 400 × 600 px page view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest extends AppTest {

    private static final String SENTENCE = "山风呼啸，只有满天星子在云缝里一明一灭。";

    private PageLoader open(String... contents) {
        List<ChapterEntity> chapters = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            ChapterEntity chapter = new ChapterEntity();
            chapter.setChapterId(101 + i);
            chapter.setTitle("第" + (i + 1) + "章");
            chapter.setContent(contents[i]);
            chapters.add(chapter);
        }
        CollBook book = new CollBook();
        book.set_id("1");
        book.setChapters(chapters);
        PageView view = new PageView(RuntimeEnvironment.getApplication());
        // The view gets its 400 × 600 size before the loader is taken from it and paginates.
        view.layout(0, 0, 400, 600);
        PageLoader loader = view.getPageLoader(book);
        loader.refreshChapterList();
        loader.useLocalReadRecord(false);
        return loader;
    }

    private static String repeat(int times) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < times; i++) {
            // A newline follows every fifth sentence, so repeat(60) yields 12 paragraphs of five
            // sentences each, the last also ending in a newline.
            text.append(SENTENCE).append(i % 5 == 4 ? "\n" : "");
        }
        return text.toString();
    }

    /** The text of the pages' lines after the title, joined. */
    private static String text(List<TextPage> pages) {
        StringBuilder text = new StringBuilder();
        for (TextPage page : pages) {
            // Skips each page's titleLines, so only body text is joined.
            for (String line : page.getLines().subList(page.titleLines, page.getLines().size())) {
                text.append(line);
            }
        }
        return text.toString();
    }

    @Test
    public void aShortChapterFitsOnePageUnderItsTitle() {
        PageLoader loader = open("林舟四下张望。\n山风呼啸。");

        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        List<TextPage> pages = loader.getCurPageList();
        assertEquals(1, pages.size());
        // The title takes the first line, and each paragraph starts with two ideographic spaces
        // (U+3000).
        assertEquals(Arrays.asList("第1章", "\u3000\u3000林舟四下张望。", "\u3000\u3000山风呼啸。"), pages.get(0).getLines());
    }

    @Test
    public void aLongChapterFillsWholePagesWithinTheViewKeepingItsText() {
        PageLoader loader = open(repeat(60));

        List<TextPage> pages = loader.getCurPageList();
        StringBuilder paragraphs = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // The expected body is 12 paragraphs, each with two U+3000 in front and its line
            // breaks removed, since page lines hold no newline characters.
            paragraphs.append("\u3000\u3000").append(repeat(5).replace("\n", ""));
        }
        assertEquals(paragraphs.toString(), text(pages));
        assertEquals("第1章", pages.get(0).getLines().get(0));
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        TextPaint paint = new TextPaint();
        paint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics)));
        int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics));
        // Line height is 1.5 × the text size in whole pixels; lines per page is the 600 px height
        // less 28 dp at top and bottom, divided by it. Only the middle pages are checked, because
        // the first holds the title and the last can be partial.
        int lineHeight = (int) paint.getTextSize() * 3 / 2;
        int linesPerPage = (600 - 2 * Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics)))
                / lineHeight;
        assertTrue(pages.size() > 2);
        for (TextPage page : pages.subList(1, pages.size() - 1)) {
            assertEquals(linesPerPage, page.getLines().size());
        }
        for (TextPage page : pages) {
            for (String line : page.getLines().subList(page.titleLines, page.getLines().size())) {
                // Every body line must fit within 400 px less a 16 dp margin on each side.
                assertTrue(paint.measureText(line) <= 400 - 2 * margin);
            }
        }
    }

    @Test
    public void anEmptyChapterHasNoPagesAndIsTurnedPast() {
        // A chapter of only whitespace gives STATUS_EMPTY with no pages and a null page 0, yet
        // turning forward still works and moves to chapter 1.
        PageLoader loader = open(" \n", "林舟四下张望。");

        assertEquals(PageLoader.STATUS_EMPTY, loader.getPageStatus());
        assertTrue(loader.getCurPageList().isEmpty());
        assertNull(loader.getCurPageNoCallback(0));

        assertTrue(loader.skipToNextPage());
        assertEquals(1, loader.getChapterPos());
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
    }
}
