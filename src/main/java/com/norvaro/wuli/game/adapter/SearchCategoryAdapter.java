/*
 * Binds each CategoryGamesBean to a text row in the search category list and marks as selected the
 * row whose id matches the adapter's stored selected id.
 */
package com.norvaro.wuli.game.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvaro.wuli.game.bean.CategoryGamesBean;

import java.util.List;

public class SearchCategoryAdapter extends BaseQuickAdapter<CategoryGamesBean, BaseViewHolder> {
    /**
     * Id of the highlighted category; while it is null no row matches, so none is selected.
     */
    public String selectedId;

    public SearchCategoryAdapter(List<CategoryGamesBean> data) {
        super(R.layout.item_search_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryGamesBean item) {
        if (item != null) {
            helper.itemView.setTag(item);
            TextView textView = helper.getView(R.id.tv);
            // Falls back to the title when the name is null or empty.
            String name = TextUtils.isEmpty(item.getName()) ? item.getTitle() : item.getName();
            textView.setText(name);
            textView.setSelected(item.getId().equals(selectedId));
        }
    }

    /**
     * Only stores the id; rows pick it up the next time they are bound.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
    }
}
