// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.bound;

import android.view.View;

import java.lang.reflect.Field;

/** Fills the @BoundView fields of a screen and its superclasses from its root view. */
public class BoundViewHelper {

    public static void boundView(Object host, View root) {
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BoundView bound = field.getAnnotation(BoundView.class);
                View view = bound == null ? null : root.findViewById(bound.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(host, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bound.isClick() && host instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) host);
                }
            }
        }
    }
}
