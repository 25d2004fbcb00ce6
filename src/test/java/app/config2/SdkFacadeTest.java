/*
 * Checks the call order SdkFacade needs. openSession returns null until registerConfig has
 * succeeded. After that, the built pairs are visible through n0.config, and each opened session is
 * kept in n0.sessions until closeSession removes it.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ms.bz.bd.c.Pgl.n0;
import ms.bz.bd.c.Pgl.pblu;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void registersConfigThenOpensAndClosesSessions() {
        assertNull(SdkFacade.openSession("s"));
        ConfigWrapper config = new ConfigWrapper.Builder("a", "b", "c", 1).withPair("k", "v").build();
        assertTrue(SdkFacade.registerConfig(RuntimeEnvironment.getApplication(), config));
        // The cast to pblu.pgla exposes the pairs map that withPair filled.
        assertEquals("v", ((pblu.pgla<?>) n0.config).pairs.get("k"));

        DelegatingCallback session = SdkFacade.openSession("s");
        // The returned DelegatingCallback wraps the exact object stored under the session name.
        assertSame(n0.sessions.get("s"), session.delegate);
        SdkFacade.closeSession("s");
        assertTrue(n0.sessions.isEmpty());
    }
}
