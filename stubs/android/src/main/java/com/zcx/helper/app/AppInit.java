// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Application settings: name, auto-initialise, screen scale factor, logging. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppInit {
    String name();

    boolean initialize();

    float scale();

    boolean log();
}
