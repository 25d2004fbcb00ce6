package com.norvaro.wuli.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The view part of BaseFragment. It is not generic, so findView keeps its typed result even in
 * pages that extend BaseFragment raw.
 */
public abstract class ViewFragment extends Fragment {
    /**
     * Kept after the view is destroyed, so late lookups find the old views instead of failing.
     */
    public View rootView;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; with true the container would be returned instead.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * Works only after onCreateView has run; before that rootView is null and this throws.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }
}
