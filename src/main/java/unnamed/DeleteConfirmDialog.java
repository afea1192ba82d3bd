/*
 * Shows a two-button confirmation dialog whose title is fixed at construction and whose buttons
 * forward their clicks to listeners set by the caller. The constructor keeps the message. onCreate
 * sizes the window to 85% of the display width, inflates the layout, puts the message in the title
 * and wires both buttons. setDescText, setCancelText and setSureText touch views found in
 * onCreate, so they only work after the dialog is created. The two listener setters just store
 * references and can be called earlier.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

/**
 * 确认删除家电处理界面
 */
public class DeleteConfirmDialog extends Dialog {

  /**
   * 标题文本
   */
  private TextView titleView;
  /**
   * 描述性文本
   */
  private TextView descView;
  /**
   * 确认按钮
   */
  private TextView sureButton;
  /**
   * 取消按钮
   */
  private TextView cancelButton;
  /**
   * 标题文本
   */
  private String message;
  /**
   * 取消按钮监听器
   */
  private android.view.View.OnClickListener cancelListener;
  /**
   * 确认按钮监听器
   */
  private android.view.View.OnClickListener sureListener;

  /**
   * 构造方法
   *
   * @param context 上下文
   * @param message 标题text
   */
  public DeleteConfirmDialog(Context context, String message) {
    super(context);
    // Kept until onCreate, because the title view does not exist before the layout is inflated
    // there.
    this.message = message;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On a 720-pixel-wide display this yields (int)(720 * 0.85) = 612 pixels.
    int dialogWidth = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()
        * 0.85);
    this.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    // Must precede setContentView, as the Android framework rejects feature requests once content
    // is set.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.dialog_delete_layout);

    titleView = (TextView) findViewById(R.id.equip_delete_dialog_title);
    titleView.setText(message);
    descView = (TextView) findViewById(R.id.equip_delete_dialog_des_1);

    sureButton = (TextView) findViewById(R.id.equip_delete_dialog_sure_btn);
    // 确定按钮事件
    sureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The click goes straight to the caller's listener, which must be set before the press;
        // dismissing the dialog is up to that listener.
        sureListener.onClick(view);
      }
    });
    cancelButton = (TextView) findViewById(R.id.equip_delete_dialog_cancel_btn);
    // 取消按钮事件
    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cancelListener.onClick(view);
      }
    });
  }

  /**
   * 设置描述性文本
   *
   * @param descText 描述性文本
   */
  public void setDescText(String descText) {
    // The description view is found in onCreate, so this has to be called after the dialog has
    // been created.
    descView.setText(descText);
  }

  /**
   * 设置取消按钮文字
   *
   * @param cancelText 取消按钮文字
   */
  public void setCancelText(String cancelText) {
    cancelButton.setText(cancelText);
  }

  /**
   * 设置确定按钮文字
   *
   * @param sureText 确定按钮文字
   */
  public void setSureText(String sureText) {
    sureButton.setText(sureText);
  }

  /**
   * 设置确定按钮监听
   *
   * @param onClickListener 确定按钮监听器
   */
  public void setSureListener(android.view.View.OnClickListener onClickListener) {
    this.sureListener = onClickListener;
  }

  /**
   * 设置取消按钮监听
   *
   * @param onClickListener 取消按钮监听器
   */
  public void setCancelListener(android.view.View.OnClickListener onClickListener) {
    this.cancelListener = onClickListener;
  }

}
