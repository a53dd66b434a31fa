package sdk.api.core;

import java.util.Collection;

/** The tasks (login types) an account SDK session was set up with. */
public interface TaskSet {
    Collection<?> getAll();
}
