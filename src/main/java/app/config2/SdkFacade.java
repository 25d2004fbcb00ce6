package app.config2;

import android.content.Context;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

/**
 * Every method is synchronized on the class, so these calls never overlap.
 */
public final class SdkFacade {

    public static synchronized DelegatingCallback openSession(String s) {
        m0 v = n0.e(s);
        // Returns null when n0.e yields null; callers must check.
        return v != null ? new DelegatingCallback(v) : null;
    }

    public static synchronized boolean registerConfig(Context v, ConfigWrapper vw) {
        return n0.d(v, vw.getConfig());
    }

    public static synchronized void closeSession(String v) {
        n0.c(v);
    }
}
