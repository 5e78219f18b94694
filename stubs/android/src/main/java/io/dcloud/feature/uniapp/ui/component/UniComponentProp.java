// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp.ui.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the setter of a component attribute (name as written in the page). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UniComponentProp {
    String name();
}
