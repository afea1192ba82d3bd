package unnamed;

import android.content.Context;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/** The text a message shows. */
public final class MessageTextUtils {

    private MessageTextUtils() {
    }

    public static String getMessageText(EMMessage message, Context context) {
        Object body = message.getBody();
        if (body instanceof TextMessageBody) {
            return ((TextMessageBody) body).getMessage();
        }
        return body instanceof CmdMessageBody ? ((CmdMessageBody) body).action : "";
    }
}
