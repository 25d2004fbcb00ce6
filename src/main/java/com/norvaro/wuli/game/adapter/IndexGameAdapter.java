/*
 * Binds each GameInfo to an item_index_game grid cell: the item is stored as the cell's tag, its
 * title fills the text view, and its icon is loaded into a rounded image view.
 */
package com.norvaro.wuli.game.adapter;

import app.tips.ImageLoader;

import com.administer.rather.delay.R;
import com.anythink.core.common.ui.component.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvaro.wuli.game.bean.GameInfo;

import java.util.List;

public class IndexGameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    public IndexGameAdapter(List<GameInfo> data) {
        super(R.layout.item_index_game, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        // A null entry leaves the recycled cell as it was, keeping whatever tag and title it last
        // showed.
        if (item == null) {
            return;
        }
        // The tag lets a click handler read the GameInfo straight from the clicked view.
        helper.itemView.setTag(item);
        helper.setText(R.id.game_title, item.getTitle());
        RoundImageView imageView = helper.getView(R.id.game_icon);
        imageView.setNeedRadiu(true);
        imageView.setRadiusInDip(8);
        ImageLoader.getInstance().loadCircleImageSimple(imageView, item.getIcon());
    }
}
