package unnamed;

import java.io.Serializable;

/** A delegation application of the user's (getDelegationApply); the first commit reads none of its fields. */
public class DelegationApplyItem implements Serializable {
}
