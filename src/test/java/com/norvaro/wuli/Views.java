package com.norvaro.wuli;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views by id under a root, for tests of screens whose rows share ids.
 */
public final class Views {

    /**
     * Depth first, a root before its children, in child order; a view must match both id and type;
     * no match gives an empty list.
     */
    public static <T extends View> List<T> find(View root, int id, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getId() == id && type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), id, type));
            }
        }
        return found;
    }
}
