// Stand-in for the media picking library (not served by any registry): unique file name stems.
package com.quexin.pickmedialib;

import java.util.Locale;
import java.util.Random;

public class FileUtils {
    private static final Random RANDOM = new Random();

    public static String createFileName() {
        return TimeUtils.getCurrentTime() + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
