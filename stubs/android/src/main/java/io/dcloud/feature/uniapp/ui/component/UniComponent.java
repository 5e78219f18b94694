// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

/** A native component: its host view, its attribute setters (@UniComponentProp) and the events it fires. */
public abstract class UniComponent<T extends View> {
    private final UniSDKInstance instance;
    private final AbsVContainer parent;
    private final AbsComponentData data;
    private T hostView;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        this.instance = instance;
        this.parent = parent;
        this.data = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    /** Creates the host view, applies the page's attributes and adds the view to the parent. */
    public void createView() {
        hostView = initComponentHostView(getContext());
        updateProperties(data.getAttrs());
        if (parent != null) parent.addChild(this);
    }

    /** Calls the @UniComponentProp setter of each named attribute (strings are converted to the setter's type). */
    public void updateProperties(Map<String, Object> props) {
        for (Method method : getClass().getMethods()) {
            UniComponentProp prop = method.getAnnotation(UniComponentProp.class);
            if (prop == null || !props.containsKey(prop.name())) continue;
            Object value = props.get(prop.name());
            Class<?> type = method.getParameterTypes()[0];
            if (type == boolean.class && !(value instanceof Boolean)) value = Boolean.parseBoolean(String.valueOf(value));
            else if (type == int.class && !(value instanceof Integer)) value = (int) Double.parseDouble(String.valueOf(value));
            else if (type == String.class) value = String.valueOf(value);
            try {
                method.invoke(this, value);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public T getHostView() {
        return hostView;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public String getRef() {
        return data.getRef();
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(getRef(), type, params);
    }

    /** The page removed the component. */
    public void destroy() {
    }
}
