/*
 * Checks three things about UserProfile: its unlock counters start at zero, they outlive the
 * singleton, and the unlock limit stays fixed whatever the stored record says. TestState.reset
 * runs before each test so counts do not leak between tests.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tips.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void countsStartAtZeroAndSurviveRestart() {
        UserProfile profile = UserProfile.getInstance();
        assertEquals(0, profile.getCurrentUnlockCount());
        assertEquals(0, profile.getCurrentTempUnlockCount());
        profile.incrementUnlock();
        assertEquals(1, profile.incrementUnlockTemp());

        // Resetting again gives a new instance but keeps the stored counts, so it must read 1 and
        // 1 back.
        TestState.reset();
        UserProfile restarted = UserProfile.getInstance();
        assertNotSame(profile, restarted);
        assertEquals(1, restarted.getCurrentUnlockCount());
        assertEquals(1, restarted.getCurrentTempUnlockCount());
    }

    @Test
    public void limitReachedWhenCountReachesFixedLimit() {
        // The stored record holds config_num 1 and num 2, yet both limits read 3. One increment is
        // enough to reach the limit, and a second increment past it still reports reached.
        PrefsHelper.getInstance().putString(UserProfile.KEY_UNLOCK, "{\"config_num\":\"1\",\"num\":\"2\"}");
        UserProfile profile = UserProfile.getInstance();
        assertEquals(3, profile.getUnlockLimit());
        assertEquals(3, profile.getTempUnlockLimit());
        assertFalse(profile.isUnlockLimitReached());
        profile.incrementUnlock();
        assertTrue(profile.isUnlockLimitReached());
        profile.incrementUnlock();
        assertTrue(profile.isUnlockLimitReached());
    }
}
