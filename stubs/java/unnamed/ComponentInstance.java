// Ad SDK stand-in: component.
package unnamed;

public record ComponentInstance(SessionState session, TaskExecutor executor, SignalCollector signals) {
}
