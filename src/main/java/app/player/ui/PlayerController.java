/*
 * Concrete subclass of the library's BaseController that supplies a Context constructor and
 * overrides the progress, state, buffering, reset, start and pause hooks with empty bodies, so
 * those events do nothing here.
 */
package app.player.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.player.base.BaseController;

public class PlayerController extends BaseController {
    public PlayerController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onProgress(long position, long duration, int extra) {

    }

    @Override
    public void onStateChanged(int state, String message) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

}
