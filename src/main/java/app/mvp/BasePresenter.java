/*
 * Shared presenter state: the attached view, an optional Rx subscription, a loading flag that
 * subclasses use to drop overlapping loads, and a lazily created Handler for delayed work.
 */
package app.mvp;

import android.os.Handler;
import android.os.Looper;

import rx.Subscription;

public class BasePresenter {

    public boolean loading = false;
    public Subscription subscription;
    /**
     * May be null, so subclasses check it before each callback.
     */
    public BaseView view;
    public Handler handler;

    public void setView(BaseView view) {
        this.view = view;
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public Handler getHandler() {
        if (handler == null) {
            // Tied to the looper of the first calling thread, so postDelayed runnables run there.
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }

    public boolean isLoading() {
        return loading;
    }


    public void postDelayed(Runnable runnable, long delayed) {
        getHandler().postDelayed(runnable, delayed);
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
