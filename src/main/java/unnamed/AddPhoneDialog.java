/*
 * Shows a dialog that collects a name, a phone number and a two-way type choice, and hands them to
 * a caller-supplied listener as an AlarmSmsItem. The constructor only stores the context. onCreate
 * sizes the window, inflates the layout, finds the views and wires the buttons. So setCancelText,
 * setSureText, setUserText, setPhoneText and selectType only work once the dialog has been
 * created, for example after show(). The two listener setters only store references and can be
 * called at any time before a button is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;

/**
 * 添加电话号码对话框
 */
public class AddPhoneDialog extends Dialog {

  /**
   * 上下文
   */
  private Context context;
  /**
   * 用户名输入框
   */
  private EditTextWithDelete userEdit;
  /**
   * 电话输入框
   */
  private EditTextWithDelete phoneEdit;
  /**
   * 类型选择按钮组
   */
  private RadioGroup typeGroup;
  /**
   * 第二个类型按钮
   */
  private RadioButton noRadio;
  /**
   * 默认类型按钮
   */
  private RadioButton yesRadio;
  /**
   * 确认按钮
   */
  private TextView sureButton;
  /**
   * 取消按钮
   */
  private TextView cancelButton;
  /**
   * 取消按钮监听器
   */
  private View.OnClickListener cancelListener;
  /**
   * 确认按钮监听器
   */
  private OnConfirmListener confirmListener;
  /**
   * 选中的类型
   */
  private int selectedType = 0;

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public AddPhoneDialog(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Width is 85% of the display, truncated by the cast: on a 1080-pixel-wide display this gives
    // (int)(1080 * 0.85) = 918 pixels, while the height follows the content.
    int dialogWidth = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()
        * 0.85);
    this.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    // The Android framework requires window features to be requested before content is set, so
    // this has to stay ahead of setContentView.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.dialog_will_add_phone_layout);

    // 初始化控件
    userEdit = (EditTextWithDelete) findViewById(R.id.will_add_phone_user_edit);
    // Both edit fields are looked up only here, which is why setUserText and setPhoneText need the
    // dialog to be created first.
    phoneEdit = (EditTextWithDelete) findViewById(R.id.will_add_phone_phone_edit);
    // 按钮组事件
    typeGroup = (RadioGroup) findViewById(R.id.will_add_phone_dialog_radiogroup);
    yesRadio = (RadioButton) findViewById(R.id.will_add_phone_dialog_radiogroup_button1);
    noRadio = (RadioButton) findViewById(R.id.will_add_phone_dialog_radiogroup_button2);
    // Preselecting the first button means a confirm with no user choice produces type 0.
    yesRadio.setChecked(true);
    typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
      }
    });

    // The layout inflated above must contain views with these button ids, since click listeners
    // are attached to them straight away.
    sureButton = (TextView) findViewById(R.id.equip_delete_dialog_sure_btn);
    // 确定按钮事件
    sureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new item is built on every click from the fields' current text. The first radio button
        // maps to is_enable 0, and any other state maps to 1, including no button checked (id -1).
        AlarmSmsItem info = new AlarmSmsItem();
        info.name = userEdit.getText().toString();
        info.phone_number = phoneEdit.getText().toString();
        int type;
        if(typeGroup.getCheckedRadioButtonId() == yesRadio.getId()){
          type = 0;
        }else {
          type = 1;
        }
        info.is_enable = type;
        // A confirm listener must have been set before this button is pressed. Nothing here
        // dismisses the dialog; closing it is left to the listener.
        confirmListener.onConfirm(info);
      }
    });
    cancelButton = (TextView) findViewById(R.id.equip_delete_dialog_cancel_btn);
    // 取消按钮事件
    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Forwards the cancel button view to the caller's listener, which must be set before the
        // press; the dialog stays open unless that listener closes it.
        cancelListener.onClick(view);
      }
    });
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

  public void setUserText(String userText){
    userEdit.setText(userText);
  }

  public void setPhoneText(String phoneText){
    phoneEdit.setText(phoneText);
  }

  /**
   * 0 checks the first button and 1 the second, and the RadioGroup unchecks the other one. Any
   * other value leaves the current choice as it is.
   */
  public void selectType(int type){
    switch (type) {
      case 0:
        yesRadio.setChecked(true);
        break;
      case 1:
        noRadio.setChecked(true);
        break;
      default:
        break;
    }
  }

  /**
   * 设置确定按钮监听
   *
   * @param l OnConfirmListener
   */
  public void setConfirmListener(OnConfirmListener l) {
    confirmListener = l;
  }

  /**
   * 设置取消按钮监听
   *
   * @param onClickListener 取消按钮监听器
   */
  public void setCancelListener(android.view.View.OnClickListener onClickListener) {
    this.cancelListener = onClickListener;
  }

  /** * 成功后，界面回调 */
  public interface OnConfirmListener {
    /** * 确定 */
    void onConfirm(AlarmSmsItem info);
  }
}
