package unnamed;

/**
 * Builds a new ComponentInstance on every get() call, asking the session, config and signals
 * providers in that order.
 */
public final class ComponentFactory implements InstanceProvider {
    public final InstanceProvider<TaskExecutor> configProvider;
    public final InstanceProvider<SignalCollector> signalsProvider;
    public final InstanceProvider<SessionState> sessionProvider;

    @Override
    public final Object get() {
        return new ComponentInstance(this.sessionProvider.get(), this.configProvider.get(), this.signalsProvider.get());
    }

    public ComponentFactory(InstanceProvider<SessionState> session, InstanceProvider<TaskExecutor> config, InstanceProvider<SignalCollector> signals) {
        this.sessionProvider = session;
        this.configProvider = config;
        this.signalsProvider = signals;
    }
}
