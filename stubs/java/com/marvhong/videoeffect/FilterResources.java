// Stand-in for the video-effect library's filter resources (not served by any registry): the title
// string and icon of each filter type, shipped in stubs/res as filter_<name>.
package com.marvhong.videoeffect;

public class FilterResources {
    // In the order of the enum FilterType.
    private static final int[] TITLES = {
            R.string.filter_none, R.string.filter_invert, R.string.filter_sepia, R.string.filter_blackandwhite,
            R.string.filter_temperature, R.string.filter_overlay, R.string.filter_barrelblur,
            R.string.filter_posterize, R.string.filter_contrast, R.string.filter_gamma, R.string.filter_hue,
            R.string.filter_crossprocess, R.string.filter_grayscale, R.string.filter_cgacolorspace
    };
    private static final int[] ICONS = {
            R.drawable.filter_none, R.drawable.filter_invert, R.drawable.filter_sepia,
            R.drawable.filter_blackandwhite, R.drawable.filter_temperature, R.drawable.filter_overlay,
            R.drawable.filter_barrelblur, R.drawable.filter_posterize, R.drawable.filter_contrast,
            R.drawable.filter_gamma, R.drawable.filter_hue, R.drawable.filter_crossprocess,
            R.drawable.filter_grayscale, R.drawable.filter_cgacolorspace
    };

    public static int getTitle(FilterType type) {
        return TITLES[type.ordinal()];
    }

    public static int getIcon(FilterType type) {
        return ICONS[type.ordinal()];
    }
}
