// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package androidx.fragment.app;

public class c0_2 {
    public Object c;
}
