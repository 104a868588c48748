// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.List;

public class r11 {
    public void a(List<String> a) {
    }
}
