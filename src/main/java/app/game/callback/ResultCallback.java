/*
 * Callback for presenter results, which GameResultPresenter calls with null or a GameResult.
 */
package app.game.callback;

public interface ResultCallback {

    void onResult(Object data);

}
