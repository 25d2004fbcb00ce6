/*
 * Presenter that adds nothing to BasePresenter, for screens that need only its shared state.
 */
package app.empty;

import app.mvp.BasePresenter;

public class EmptyPresenter extends BasePresenter {

}
