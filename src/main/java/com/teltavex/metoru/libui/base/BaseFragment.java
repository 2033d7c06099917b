/*
 * Gives fragments a fixed setup sequence: onCreateView inflates the layout named by getLayoutID,
 * then calls initView, initData and bindEvent in that order before it returns the view.
 */
package com.teltavex.metoru.libui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Implementing View.OnClickListener lets a subclass register itself as the click listener.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        initView(view);
        initData();
        bindEvent();
        return view;
    }

    public abstract int getLayoutID();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void bindEvent();
}
