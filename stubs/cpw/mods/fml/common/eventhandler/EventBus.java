// Stand-in for the game: see README.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<Object, List<Method>>();

    public void register(Object target) {
        if (listeners.containsKey(target)) {
            return;
        }
        List<Method> methods = new ArrayList<Method>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                methods.add(method);
            }
        }
        listeners.put(target, methods);
    }

    public boolean post(Object event) {
        for (Map.Entry<Object, List<Method>> listener : listeners.entrySet()) {
            for (Method method : listener.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener.getKey(), event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // Always false in this stub, and listeners run in registration order; FML's bus orders
        // them by priority and returns whether the event was cancelled.
        return false;
    }
}
