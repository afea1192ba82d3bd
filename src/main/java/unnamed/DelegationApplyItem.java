package unnamed;

import java.io.Serializable;

/** A delegation application of the user's (getDelegationApply): the house, when it was made and its state. */
public class DelegationApplyItem implements Serializable {
    public String houseInfo;
    public String applyTime;
    public String stateName;
}
