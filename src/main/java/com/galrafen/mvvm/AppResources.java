/*
 * Copies the app's R ids for the views and attributes the mvvm library looks up, so the library
 * code reads them from here.
 */
package com.galrafen.mvvm;

import com.garratra.hearing.R;

/**
 * The resource ids of the mvvm library's views and attributes, taken from the app's R.
 */
public final class AppResources {
    /**
     * Holds only static ids, so it is never instantiated.
     */
    private AppResources() {
    }

    public static final class Id {
        public static final int title_bar = R.id.title_bar;
        public static final int nav_host_fragment = R.id.nav_host_fragment;
    }

    public static final class DefaultResources {
        public static final int toolbarStyle = R.attr.toolbarStyle;
    }

    public static final class ToolbarStyleable {
        /**
         * The library's Toolbar names point at the app's TitleBar styleable. The index constants
         * below are positions in that same array, so they must come from the same styleable.
         */
        public static final int[] Toolbar = R.styleable.TitleBar;
        public static final int Toolbar_centerTitleTextAppearance = R.styleable.TitleBar_centerTitleTextAppearance;
        public static final int Toolbar_centerTitleTextColor = R.styleable.TitleBar_centerTitleTextColor;
        public static final int Toolbar_titleGravity = R.styleable.TitleBar_titleGravity;
    }
}
