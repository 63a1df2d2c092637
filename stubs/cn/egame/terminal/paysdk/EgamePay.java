// Stand-in for China Telecom's billing SDK: no billing service is rebuilt here. A payment is
// answered unpaid (payFailed with ERROR_UNPAID) unless a test's own call to answerWith says otherwise.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

    public enum Answer { UNPAID, PAID, CANCELLED }

    public static final int ERROR_UNPAID = -1;

    private static Answer answer = Answer.UNPAID;

    /** For tests only: how the following payments are answered. */
    public static void answerWith(Answer testAnswer) {
        answer = testAnswer;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (answer == Answer.PAID) {
            listener.paySuccess(params);
        } else if (answer == Answer.CANCELLED) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, ERROR_UNPAID);
        }
    }
}
