// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.Map;

public class vk0 {
    public vk0 b = this;

    public void d(String a, Map<?, ?> b) {
    }
}
