// Stand-in for androidx.core's FontsContractCompat.FontInfo (e0.l_2): the font file's uri (a) and the result code (e).
package e0;

import android.net.Uri;

public class l_2 {
    public Uri a;
    public int e;
}
