/*
 * Contract for views that GameListPresenter fills, first with category tabs and then with one
 * category's games.
 */
package app.category;

import com.norvaro.wuli.game.bean.GameInfo;
import com.norvaro.wuli.game.bean.GameTab;

import app.mvp.BaseView;

import java.util.List;

public interface GameListView extends BaseView {

    void showTabs(List<GameTab> gameTabList);
    void showGames(List<GameInfo> gameList);
}
