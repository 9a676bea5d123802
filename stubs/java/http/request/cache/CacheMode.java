// Stand-in for the HTTP request library's cache modes (not served by any registry).
package http.request.cache;

public enum CacheMode {
    /** Ask the network; when it fails, answer from the cached body of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
