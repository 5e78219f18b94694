// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Timeouts in seconds for one request class, in place of Http.allTimeout. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpTimeout {
    int connect();

    int read();

    int write();
}
