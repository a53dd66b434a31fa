/*
 * Serializable base for a task identified by a name, run through execute().
 */
package sdk.core.runtime.base.module.loader;

import java.io.Serializable;

public abstract class NamedTask implements Serializable {

    protected String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract void execute();
}
