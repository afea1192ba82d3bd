/*
 * Callback that receives one confirmed value of any type.
 */
package unnamed;

public interface OnConfirmListener {
	public void onConfirm( Object object );
}
