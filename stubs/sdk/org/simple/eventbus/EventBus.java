// Stand-in for AndroidEventBus (not served by any registry): post(event, tag) calls, on the main
// thread, every registered object's @Subscriber(tag) method that takes the event's type.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        Runnable delivery = () -> {
            for (Object subscriber : subscribers) {
                for (Method method : subscriber.getClass().getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    Class<?>[] types = method.getParameterTypes();
                    if (annotation != null && annotation.tag().equals(tag) && types.length == 1
                            && MethodType.methodType(types[0]).wrap().returnType().isInstance(event)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) delivery.run();
        else new Handler(Looper.getMainLooper()).post(delivery);
    }
}
