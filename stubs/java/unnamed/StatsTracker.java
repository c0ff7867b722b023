// Stand-in for the compass host's stats tracker type.
package unnamed;

public interface StatsTracker {
}
