// Stand-in for the security SDK's entry: keeps the config and the open sessions.
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class n0 {
    public static pblu config;
    public static Map<String, m0> sessions = new HashMap<>();

    /**
     * Records the config; always succeeds.
     */
    public static synchronized boolean d(Context context, pblu config) {
        n0.config = config;
        return true;
    }

    /**
     * Opens a session, or returns null before any d.
     */
    public static synchronized m0 e(String name) {
        if (config == null) {
            return null;
        }
        m0 session = new m0(name);
        sessions.put(name, session);
        return session;
    }

    public static synchronized void c(String name) {
        sessions.remove(name);
    }

    public interface pgla {
        Map<String, String> a(String name, byte[] data);

        void b(String value);

        void c(String value);
    }
}
