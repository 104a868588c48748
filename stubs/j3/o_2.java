// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

import java.util.ArrayList;

public class o_2 implements n_2 {
    public String m;
    public ArrayList<n_2> n;

    @Override
    public Double g() {
        return null;
    }
}
