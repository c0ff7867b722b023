package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongFieldWriter extends ReflectionTask {

    public final boolean optionEnabled;

    public LongFieldWriter(SignalCollector typeWriter, String field, String label, SignalMessage.Builder metadata, int length) {
        super(typeWriter, field, label, metadata, length, 61);
        this.optionEnabled = typeWriter.optionEnabled;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        long value = ((Long) method.invoke(null, collector.context, optionEnabled)).longValue();
        synchronized (this.builder) {
            ProtoMessage.Builder builder = this.builder;
            // prepareWrite runs before the message is mutated. The presence bit is set together
            // with the value so the two never disagree.
            builder.prepareWrite();
            SignalMessage metadata = (SignalMessage) builder.message;
            metadata.presenceBits |= 0x400000;
            metadata.signalValue = value;
        }
    }
}
