// Stand-in for the security SDK's session.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class m0 implements n0.pgla {
    public String name;

    public m0(String name) {
        this.name = name;
    }

    /**
     * No headers are added.
     */
    @Override
    public Map<String, String> a(String url, byte[] body) {
        return new HashMap<>();
    }

    @Override
    public void b(String value) {
    }

    @Override
    public void c(String value) {
    }
}
