// Ad SDK stand-in: reflective signal task; finds static name(Context, boolean) in cls.
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectionTask {
    public SignalCollector collector;
    public ProtoMessage.Builder builder;
    public Method method;

    public ReflectionTask(SignalCollector collector, String cls, String name, ProtoMessage.Builder builder, int length, int id) {
        this.collector = collector;
        this.builder = builder;
        try {
            method = Class.forName(cls).getMethod(name, Context.class, boolean.class);
        } catch (ReflectiveOperationException e) {
            // Not found: method stays null.
        }
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
