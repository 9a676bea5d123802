/*
 * Supplies a fixed palette of color ints. It fills one shared static list on the first call and
 * returns that same list afterwards.
 */
package com.player.circle.util;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {
    private static final ArrayList<Integer> colors = new ArrayList<>();

    public static ArrayList<Integer> getColors() {
        // The list is filled only while it is empty, so the first call adds 24 entries (black,
        // white, then 22 parsed hex colors) and later calls add nothing.
        if (colors.isEmpty()) {
            colors.add(Color.BLACK);
            colors.add(Color.WHITE);
            // Color.parseColor reads "#RRGGBB" strings here and throws IllegalArgumentException
            // for a malformed one, which would abort the fill partway.
            colors.add(Color.parseColor("#333333"));
            colors.add(Color.parseColor("#666666"));
            colors.add(Color.parseColor("#999999"));
            colors.add(Color.parseColor("#DDAEA4"));
            colors.add(Color.parseColor("#C67670"));
            colors.add(Color.parseColor("#B5607D"));
            colors.add(Color.parseColor("#B83B5D"));
            colors.add(Color.parseColor("#D6447D"));
            colors.add(Color.parseColor("#D64431"));
            colors.add(Color.parseColor("#B7574C"));
            colors.add(Color.parseColor("#7F3728"));
            colors.add(Color.parseColor("#B66233"));
            colors.add(Color.parseColor("#D59D65"));
            colors.add(Color.parseColor("#F6E668"));
            colors.add(Color.parseColor("#F4E4B4"));
            colors.add(Color.parseColor("#74BD4E"));
            colors.add(Color.parseColor("#7EC681"));
            colors.add(Color.parseColor("#4B6B77"));
            colors.add(Color.parseColor("#6CB0F1"));
            colors.add(Color.parseColor("#2E51EC"));
            colors.add(Color.parseColor("#0000EA"));
            colors.add(Color.parseColor("#4E13EA"));
        }
        return colors;
    }
}
