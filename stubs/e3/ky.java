// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import c3.a_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.z0_2;

public interface ky {
    void J(a_2 handle);
    boolean a(Context context);
    String b(Context context);
    a_2 f(String a, WebView b, String c, String d, String e, z0_2 f, y0_2 g, String h);
    a_2 g(String a, WebView b, String c, String d, String e, String f, z0_2 g, y0_2 h, String i);
    void i(a_2 handle, View view);
    void j(a_2 handle, View view);
    void zzf(a_2 handle);
}
