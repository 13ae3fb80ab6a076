/*
 * Defines what a tab view must do and the immutable title value it shows. That value is built
 * through a builder whose unset fields keep their defaults.
 */
package com.dravara.daxiong.widget.tab;

/**
 * A tab of a {@link VerticalTabLayout}: it shows a {@link TabTitle} and a selected state.
 */
public interface ITabView {

    /**
     * Returns the tab so creation and titling can be chained; TabView narrows the return type to
     * itself.
     */
    ITabView setTitle(TabTitle title);

    /** The text of a tab with its colors for the selected and the normal state and its size in sp. */
    class TabTitle {
        /**
         * These are package-private so TabView reads them directly; they are fixed once built.
         */
        final String content;
        final int selectedColor;
        final int normalColor;
        final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
            textSize = builder.textSize;
        }

        public static class Builder {
            /**
             * Any field left unset keeps its default: empty text, 16 sp, and the two color ints
             * passed later to setTextColor.
             */
            private String content = "";
            private int selectedColor = 0xFFFF6A3D;
            private int normalColor = 0xFF666666;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public Builder setTextSize(int sp) {
                this.textSize = sp;
                return this;
            }

            /**
             * Each build copies the builder's current values, so one builder can produce several
             * titles.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
