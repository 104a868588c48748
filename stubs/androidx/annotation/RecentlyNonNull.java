// Stand-in for androidx.annotation.RecentlyNonNull (nullness marker used in api/Api.java).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
