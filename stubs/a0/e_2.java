// Stand-in for androidx.core's TypefaceCompat (a0.e_2): a holds the implementation; b() builds a typeface from the first font's file.
package a0;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

public class e_2 {
    public static e_2 a = new e_2();

    public Typeface b(Context context, CancellationSignal cancellationSignal, e0.l_2[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r", cancellationSignal)) {
            return pfd == null ? null : new Typeface.Builder(pfd.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
