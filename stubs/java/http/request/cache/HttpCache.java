// Stand-in for the HTTP request library's response cache settings (not served by any registry):
// bodies are stored as files in one folder, the oldest deleted past the size limit.
package http.request.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.ByteString;

public class HttpCache {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> excluded = new HashSet<>();

    public static synchronized void setCache(File cacheDir, long max, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = max;
        mode = cacheMode;
        dir.mkdirs();
    }

    public static synchronized void setExcludeCacheKeys(String... excludedKeys) {
        excluded.addAll(Arrays.asList(excludedKeys));
    }

    /** Cache key of a request: URL and its params (sorted) less the excluded keys. */
    public static synchronized String key(String url, Map<String, String> params) {
        Map<String, String> kept = new TreeMap<>(params);
        kept.keySet().removeAll(excluded);
        return ByteString.encodeUtf8(url + kept).sha1().hex();
    }

    public static synchronized void put(String key, String body) {
        if (dir == null) {
            return;
        }
        try {
            dir.mkdirs();
            Files.write(new File(dir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /** The cached body for a failed network call, or null (none, or the mode does not read it). */
    public static synchronized String readOnFailure(String key) {
        if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(dir, key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
