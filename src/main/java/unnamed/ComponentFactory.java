package unnamed;

/**
 * Builds a new ComponentInstance on every get() call, asking the session, executor and signals
 * providers in that order.
 */
public final class ComponentFactory implements InstanceProvider {
    public final InstanceProvider<TaskExecutor> executorProvider;
    public final InstanceProvider<SignalCollector> signalsProvider;
    public final InstanceProvider<SessionState> sessionProvider;

    @Override
    public final Object get() {
        return new ComponentInstance(this.sessionProvider.get(), this.executorProvider.get(), this.signalsProvider.get());
    }

    public ComponentFactory(InstanceProvider<SessionState> session, InstanceProvider<TaskExecutor> executor, InstanceProvider<SignalCollector> signals) {
        this.sessionProvider = session;
        this.executorProvider = executor;
        this.signalsProvider = signals;
    }
}
