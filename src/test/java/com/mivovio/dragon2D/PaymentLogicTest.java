/*
 * Sets EgamePay's answer, buys as Lua does through paymentLogicPay, then checks the recorded
 * bridge calls and the latest dialog's message: one result call for the Lua function id, then its
 * release.
 */
package com.mivovio.dragon2D;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Buying an item as Lua does, through Dragonknight and PaymentLogic. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLogicTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(Dragonknight.class).setup();
        // The answer is static, so it is reset here or an earlier test's answerWith would carry
        // over.
        EgamePay.answerWith(EgamePay.Answer.UNPAID);
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    /**
     * Reads the most recent AlertDialog's message through its Robolectric shadow.
     */
    private static String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void paidGivesSuccessOnceAndShowsTheMessage() {
        EgamePay.answerWith(EgamePay.Answer.PAID);
        PaymentLogic.paymentLogicPay("gold100", "2", 5);

        assertEquals(Arrays.asList("call 5 success", "release 5"), Cocos2dxLuaJavaBridge.CALLS);
        assertEquals("道具gold100支付成功", shownMessage());
    }

    @Test
    public void unpaidGivesFailedAndShowsTheErrorCode() {
        PaymentLogic.paymentLogicPay("gold100", "2", 5);

        assertEquals(Arrays.asList("call 5 failed", "release 5"), Cocos2dxLuaJavaBridge.CALLS);
        // The failure text ends with the error code handed to payFailed, ERROR_UNPAID for an
        // unpaid answer.
        assertEquals("道具gold100支付失败 错误代码:" + EgamePay.ERROR_UNPAID, shownMessage());
    }

    @Test
    public void cancelledGivesFailed() {
        EgamePay.answerWith(EgamePay.Answer.CANCELLED);
        PaymentLogic.paymentLogicPay("gold100", "2", 5);

        assertEquals(Arrays.asList("call 5 failed", "release 5"), Cocos2dxLuaJavaBridge.CALLS);
        assertEquals("道具gold100支付取消", shownMessage());
    }

    @Test
    public void twoPendingPurchasesEachAnswerTheirOwnLuaFunction() throws InterruptedException {
        // Pays from a thread other than the main one, making two purchases with ids 1 and 2 one
        // after the other.
        Thread glThread = new Thread(() -> {
            PaymentLogic.paymentLogicPay("gold100", "2", 1);
            PaymentLogic.paymentLogicPay("gem10", "4", 2);
        });
        glThread.start();
        glThread.join();
        // Runs any tasks still queued on the main looper before the calls are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Each id gets its own result and release in order, so results are not crossed between the
        // two purchases.
        assertEquals(Arrays.asList("call 1 failed", "release 1", "call 2 failed", "release 2"),
                Cocos2dxLuaJavaBridge.CALLS);
    }
}
