// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public List<e0_2> a = new ArrayList<>();

    public n_2 a(String name, l1.g_2 scope, List<n_2> args) {
        return null;
    }
}
