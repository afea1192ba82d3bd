package unnamed;

/**
 * 位置选取完成后的回调接口
 */
public interface OnPointSelectedListener {

	/**
	 * 回调方法
	 * @param lat 纬度
	 * @param lng 经度
	 * @param address 所选位置的地址
	 */
	public void onPointSelected( double lat, double lng, String address );
}
