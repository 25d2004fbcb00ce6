/*
 * Checks TypeCache, which stores values keyed by reflection Type, and the equality rules of
 * ParameterizedTypeImpl. One test puts class keys, reads a value back and looks a class up by
 * name. The other shows that two equal parameterized types still act as separate cache keys, and
 * that put returns true only when it replaces a value. TestState.reset runs before each test so
 * static state from an earlier test does not leak in.
 */
package app.typecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvaro.wuli.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TypeCacheTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void cacheKeepsValuesByTypeAndFindsClassByName() {
        TypeCache<String> cache = new TypeCache<>(16);
        cache.put(String.class, "s");
        cache.put(Integer.class, "i");
        assertEquals("s", cache.get(String.class));
        assertSame(Integer.class, cache.findClass("java.lang.Integer"));
        // Long was never put, so no class of that name is found and the result is null.
        assertNull(cache.findClass("java.lang.Long"));
    }

    @Test
    public void equalTypesAreStillDistinctKeysAndPutReplaces() {
        Type[] args = {String.class};
        ParameterizedTypeImpl a = new ParameterizedTypeImpl(args, null, List.class);
        ParameterizedTypeImpl b = new ParameterizedTypeImpl(new Type[]{String.class}, null, List.class);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ParameterizedTypeImpl(args, null, Set.class));

        TypeCache<String> cache = new TypeCache<>(16);
        assertFalse(cache.put(a, "x"));
        // b equals a and has the same hash, yet get(b) finds nothing, so the cache matches keys by
        // identity rather than by equals.
        assertNull(cache.get(b));
        // The first put on a returned false because nothing was there; this second put replaces
        // "x" and returns true.
        assertTrue(cache.put(a, "y"));
        assertEquals("y", cache.get(a));
    }
}
