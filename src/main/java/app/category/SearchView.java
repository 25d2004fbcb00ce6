/*
 * Contract for views that SearchPresenter fills with search results and goods, both as lists of
 * CategoryGamesBean.
 */
package app.category;

import com.norvaro.wuli.game.bean.CategoryGamesBean;

import app.mvp.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void showSearchResults(List<CategoryGamesBean> list);

    void showGoods(List<CategoryGamesBean> list);
}
