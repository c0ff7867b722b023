/*
 * Calls a static method reflectively and stores its long result into a shared message builder.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongFieldWriter extends ReflectionTask {

    public final boolean optionEnabled;

    public LongFieldWriter(SignalCollector collector, String className, String methodName, SignalMessage.Builder builder, int length) {
        super(collector, className, methodName, builder, length, 61);
        this.optionEnabled = collector.optionEnabled;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // A null receiver makes this a static call; a null return would throw NullPointerException
        // when unboxed.
        long value = ((Long) method.invoke(null, collector.context, optionEnabled)).longValue();
        // Locking the builder keeps writers to the same builder from interleaving; prepareWrite
        // runs before the message is changed, and then the presence bit and the value are set
        // together.
        synchronized (this.builder) {
            ProtoMessage.Builder builder = this.builder;
            builder.prepareWrite();
            SignalMessage message = (SignalMessage) builder.message;
            message.presenceBits |= 0x400000;
            message.signalValue = value;
        }
    }
}
