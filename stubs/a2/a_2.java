// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package a2;

public class a_2 {
    public int a;
    public String b;
    public String c;

    public Object a() {
        return null;
    }
}
