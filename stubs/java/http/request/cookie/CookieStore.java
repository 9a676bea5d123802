// Stand-in for the HTTP request library's cookie store (not served by any registry): cookies kept
// per host and saved to a text file, one "host<TAB>Set-Cookie value" line each; expired ones dropped.
package http.request.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t", 2);
                Cookie cookie = parts.length < 2 ? null
                        : Cookie.parse(new HttpUrl.Builder().scheme("http").host(parts[0]).build(), parts[1]);
                if (cookie != null) {
                    add(parts[0], cookie);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // No file yet, or a damaged one: start empty.
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        list.forEach(cookie -> add(url.host(), cookie));
        StringBuilder out = new StringBuilder();
        cookies.forEach((host, kept) -> kept.forEach(c -> out.append(host).append('\t').append(c).append('\n')));
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The cookies stay in memory.
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : cookies.getOrDefault(url.host(), new ArrayList<>())) {
            if (c.expiresAt() >= System.currentTimeMillis() && c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }

    /** Replaces the cookie of the same name, domain and path; an expired one only removes it. */
    private void add(String host, Cookie cookie) {
        List<Cookie> list = cookies.computeIfAbsent(host, h -> new ArrayList<>());
        list.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain())
                && c.path().equals(cookie.path()) || c.expiresAt() < System.currentTimeMillis());
        if (cookie.expiresAt() >= System.currentTimeMillis()) {
            list.add(cookie);
        }
    }
}
