/*
 * Adapts an m0 to the n0.pgla interface by holding it as the delegate and forwarding a, b and c
 * with their arguments and results unchanged.
 */
package app.config2;

import java.util.Map;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

public final class DelegatingCallback implements n0.pgla {
    public final n0.pgla delegate;

    public DelegatingCallback(m0 callback) {
        this.delegate = callback;
    }

    @Override
    public Map<String, String> a(String name, byte[] data) {
        return this.delegate.a(name, data);
    }

    @Override
    public void b(String value) {
        this.delegate.b(value);
    }

    @Override
    public void c(String value) {
        this.delegate.c(value);
    }
}
