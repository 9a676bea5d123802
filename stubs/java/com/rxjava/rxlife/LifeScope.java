// Stand-in for the lifecycle scope of the HTTP request library (not served by any registry):
// a scope that is disposed once its owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifeScope implements LifecycleEventObserver {
    private volatile boolean disposed;

    public static LifeScope of(LifecycleOwner owner) {
        LifeScope scope = new LifeScope();
        Runnable observe = () -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                scope.disposed = true;
            } else {
                owner.getLifecycle().addObserver(scope);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
        return scope;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposed = true;
            source.getLifecycle().removeObserver(this);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}
