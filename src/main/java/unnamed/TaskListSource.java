/*
 * Adapter source whose result is a list of pending results of T.
 */
package unnamed;

import java.util.List;

public interface TaskListSource<T> extends AdapterSource<List<PendingResult<T>>> {}
