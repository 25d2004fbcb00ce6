/*
 * Drives GameResultPresenter.reportResult for two result types and checks the GameResult each one
 * posts back. It also checks the effect on UserProfile's temporary unlock counter.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import com.norvaro.wuli.TestState;
import com.norvaro.wuli.game.bean.GameResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.UserProfile;
import app.game.callback.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class GameResultPresenterTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void typeZeroReadsTheTrialCountOthersRaiseIt() {
        final List<GameResult> results = new ArrayList<>();
        // Results arrive through onResult as a plain Object, so the callback casts them and
        // collects them in call order.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object data) {
                results.add((GameResult) data);
            }
        };
        GameResultPresenter presenter = new GameResultPresenter();
        presenter.reportResult("0", callback);
        // The result only arrives after the main looper runs, so the clock is advanced before the
        // next call and before the list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        presenter.reportResult("1", callback);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0", results.get(0).getNum());
        assertEquals("3", results.get(0).getUse_num());
        assertEquals("1", results.get(1).getNum());
        // Type 1 raises the count to 1 without finishing, and the same increment shows up as
        // UserProfile's temporary unlock count.
        assertEquals("0", results.get(1).getIs_finish());
        assertEquals(1, UserProfile.getInstance().getCurrentTempUnlockCount());
    }
}
