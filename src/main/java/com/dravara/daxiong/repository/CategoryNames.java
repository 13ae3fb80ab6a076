/*
 * Maps category positions to display names through one fixed array that callers read by index.
 */
package com.dravara.daxiong.repository;

public final class CategoryNames {

    /**
     * There are 31 entries. Indexes 0 and 11 to 20 hold empty strings, and indexes 1 to 10 and 21
     * to 30 hold names, so index 21 gives the first name of the second group. An index below 0 or
     * above 30 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] CATETORIES = {
            "",
            "现代言情" ,
            "豪门总裁" ,
            "青春校园" ,
            "古代言情" ,
            "穿越重生" ,
            "宫斗宅斗" ,
            "种田发家" ,
            "玄幻言情" ,
            "耽美同人" ,
            "灵异科幻" ,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "现代都市" ,
            "玄幻奇幻" ,
            "仙侠武侠" ,
            "恐怖惊悚" ,
            "悬疑推理" ,
            "历史架空" ,
            "游戏竞技" ,
            "科幻末世" ,
            "官场权谋" ,
            "军事战争"
    };

}
