/*
 * Static entry points over n0, each synchronized on the class so calls never overlap. openSession
 * wraps a non-null m0 in a DelegatingCallback and otherwise returns null.
 */
package app.config2;

import android.content.Context;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

public final class SdkFacade {

    public static synchronized DelegatingCallback openSession(String name) {
        m0 session = n0.e(name);
        return session != null ? new DelegatingCallback(session) : null;
    }

    public static synchronized boolean registerConfig(Context context, ConfigWrapper config) {
        return n0.d(context, config.getConfig());
    }

    public static synchronized void closeSession(String name) {
        n0.c(name);
    }
}
