// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

/** Registry of native components: the host registers a class under a tag name and creates it by that name. */
public class UniSDKEngine {
    private static final Map<String, Class<? extends UniComponent>> COMPONENTS = new HashMap<>();

    public static void registerUniComponent(String name, Class<? extends UniComponent> clazz) {
        COMPONENTS.put(name, clazz);
    }

    /** New component of the registered class, its view created, attributes applied and added to the parent. */
    public static UniComponent<?> createComponent(String name, UniSDKInstance instance, AbsVContainer parent, AbsComponentData data) throws Exception {
        Class<? extends UniComponent> clazz = COMPONENTS.get(name);
        if (clazz == null) throw new IllegalArgumentException("component not registered: " + name);
        UniComponent<?> component = clazz.getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                .newInstance(instance, parent, data);
        component.createView();
        return component;
    }
}
