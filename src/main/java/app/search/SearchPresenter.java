/*
 * Serves search results and goods from the bundled asset files search.json and goods.json after a
 * short random delay and delivers their lists to a SearchView. Neither method uses the loading
 * flag, so each call posts its own delayed load.
 */
package app.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import app.category.SearchView;
import app.mvp.BasePresenter;
import app.tips.ToastUtils;

import com.norvaro.wuli.game.bean.CategoryGamesBean;

import app.common.ConfigLoader;

import tips.youli.bean.ResultInfo;
import tips.youli.bean.ResultList;

public class SearchPresenter extends BasePresenter {


    public void loadSearchResults(final String query) {
        if (view != null) {
            view.setStatus(1);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {

                String content = ConfigLoader.readAssetText("search.json");

                // The anonymous TypeReference subclass keeps the nested generic type, so fastjson
                // builds ResultInfo of ResultList of CategoryGamesBean rather than plain maps.
                ResultInfo<ResultList<CategoryGamesBean>> info = JSON.parseObject(content, new TypeReference<ResultInfo<ResultList<CategoryGamesBean>>>() {
                }.getType());
                // Parsing runs even when the view has since detached, and the view must be a
                // SearchView for the cast.
                if (view != null) {
                    ((SearchView) view).showSearchResults(info.getData().getList());
                }
            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }


    public void loadGoods(String childId, String query) {
        if (view != null) {
            view.setStatus(1);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {

                // Same parsing path as loadSearchResults; only the asset file and the view method
                // differ.
                String content = ConfigLoader.readAssetText("goods.json");

                ResultInfo<ResultList<CategoryGamesBean>> info = JSON.parseObject(content, new TypeReference<ResultInfo<ResultList<CategoryGamesBean>>>() {
                }.getType());

                if (view != null) {
                    ((SearchView) view).showGoods(info.getData().getList());
                }

            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }


}
