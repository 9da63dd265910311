package com.renrator.omo.utils;

public class Common {
    /**
     * Preference key of the chosen orientation: true for landscape, false for portrait.
     */
    public static final String SCREEN = "screen";
}
