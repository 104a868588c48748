// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import android.content.Context;

public interface ej0 {
    void c(boolean enabled, Context context, ge0 callback) throws dj0;
}
