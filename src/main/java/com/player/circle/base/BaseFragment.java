/*
 * Base of the app's fragments: onCreateView inflates getLayoutId, binds the views, then runs
 * initData and initListener, in that order.
 */
package com.player.circle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        // false because the fragment manager attaches the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        // initListener is empty unless overridden, and subclasses may call it again later.
        initListener();
        return view;
    }
}
