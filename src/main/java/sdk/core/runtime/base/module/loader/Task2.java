package sdk.core.runtime.base.module.loader;

import java.io.Serializable;

/** What a successful ad request hands back: the loaded ad, kept in the cache until shown. */
public abstract class Task2 implements Serializable {
}
