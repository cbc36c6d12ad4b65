package com.fennolor.omati;

/**
 * Fixed attribute id arrays. Each array is in ascending order, as Android's obtainStyledAttributes
 * expects. 16842948 appears in both wideAttrIds and tripleAttrIds.
 */
public final class StyleableIds {

    public static final int[] pairAttrIds = {2130968678, 2130968679};

    public static final int[] wideAttrIds = {16842948, 16842964, 2130968730, 2130968977, 2130969336, 2130969378, 2130969461,
            2130969489, 2130969490};

    public static final int[] sevenAttrIds = {2130968795, 2130969444, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650};

    public static final int[] nineAttrIds = {2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
            2130969390, 2130969391};

    public static final int[] tripleAttrIds = {16842948, 2130968633, 2130969462};

    public static final int[] trailingAttrIds = {2130969455, 2130969456, 2130969457};

}
