package unnamed;

import java.io.Serializable;

/**
 * 删除情景返回数据: only the result is read.
 */
public class SceneDeleteData extends BaseData implements Serializable {
}
