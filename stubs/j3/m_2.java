// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

import java.util.List;

public interface m_2 {
    n_2 a(l1.g_2 scope, List<n_2> args);
}
