package sdk.core.runtime.base.model;

import java.io.Serializable;

/** The common parent of the runtime's server answers. */
public class BaseData implements Serializable {
}
