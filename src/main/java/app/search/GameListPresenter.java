/*
 * Loads category tabs and per-category game lists from ConfigLoader after a short random delay and
 * hands them to a GameListView. Both loads share the base loading flag, so while either one is
 * pending the other call is ignored.
 */
package app.search;

import app.category.GameListView;
import app.mvp.BasePresenter;
import app.tips.ToastUtils;

import app.common.ConfigLoader;

public class GameListPresenter extends BasePresenter {

    public void loadTabs() {
        if (isLoading()) {
            return;
        }
        setLoading(true);
        if (view != null) {
            view.setStatus(1);
        }
        // The flag is cleared before the view check, so loading can resume even if the view was
        // detached meanwhile.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                // setView must have received a GameListView, or this cast fails.
                if (view != null) {
                    ((GameListView) view).showTabs(ConfigLoader.getCategories());
                }
            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }

    public void loadGames(final String categoryId) {
        if (isLoading()) {
            return;
        }
        setLoading(true);


        if (view != null) {
            view.setStatus(1);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                if (view != null) {
                    ((GameListView) view).showGames(ConfigLoader.getGameList(categoryId));
                }
            }
        }, ToastUtils.randomInt(600 / 2, 1000 / 2));
    }

}
