/*
 * Holds one page as loadPages built it: its lines, how many of them belong to the title, and its
 * place in the chapter, which PageLoader uses to draw the page and to find it again.
 */
package com.selrelio.x.reader.widget.page;

import java.util.List;

/**
 * One laid-out page of a chapter: its lines, the chapter's title lines first on the first page.
 */
public class TextPage {

    /**
     * Index of this page in the chapter's page list.
     */
    final int position;
    /**
     * The first titleLines lines are drawn with the title paint; zero on pages without the title.
     */
    final int titleLines;
    final List<String> lines;
    // where the page starts in the chapter's laid-out paragraphs, in characters
    final int start;

    TextPage(int position, int titleLines, List<String> lines, int start) {
        this.position = position;
        this.titleLines = titleLines;
        this.lines = lines;
        this.start = start;
    }

    public List<String> getLines() {
        return lines;
    }

    /**
     * Whether a bookmark's excerpt is on this page: the page's text, its lines joined, holds it.
     * A line stays within one paragraph, so an excerpt taken as one line at any text size is found
     * again after the chapter is laid out anew, unless it now crosses a page's end.
     */
    public boolean marked(String content) {
        if (content == null || content.isEmpty()) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line);
        }
        // Lines "ab" and "cd" hold "bc", so an excerpt is found even across a line break.
        return text.indexOf(content) >= 0;
    }
}
