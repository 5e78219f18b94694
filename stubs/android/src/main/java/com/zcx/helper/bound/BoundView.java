// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds the field to the view with this id; isClick hands its clicks to the host's onClick. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundView {
    int value();

    boolean isClick() default false;
}
