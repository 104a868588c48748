// Stand-in for androidx.annotation.RecentlyNullable (nullness marker used in api/Api.java).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
