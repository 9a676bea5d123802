// Stand-in for the HTTP request library's callback (not served by any registry).
package rx.core.base.observer;

public interface HttpCallback<T> {
    void onSuccess(T t);

    void onError(Throwable throwable);

    void onComplete();
}
