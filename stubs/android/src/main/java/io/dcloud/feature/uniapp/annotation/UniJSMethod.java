// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a component method callable from JS. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UniJSMethod {
    boolean uiThread() default true;
}
