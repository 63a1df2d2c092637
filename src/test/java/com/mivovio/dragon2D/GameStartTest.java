/*
 * Checks under Robolectric that the package's launch intent opens Dragonknight, and that after
 * that activity is set up, one purchase made as Lua makes it reports failed and then releases the
 * Lua function.
 */
package com.mivovio.dragon2D;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's start: the launcher activity comes up and Lua buys an item through PaymentLogic. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void launcherStartsDragonknightAndLuaGetsThePurchaseResult() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivovio.dragon2D");
        assertEquals(Dragonknight.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Dragonknight.class, launch).setup();
        // Clears bridge calls recorded during activity setup, so the assertion sees only this
        // purchase.
        Cocos2dxLuaJavaBridge.CALLS.clear();

        PaymentLogic.paymentLogicPay("gold100", "2", 7);

        // No answerWith call is made here, so EgamePay's unpaid default makes id 7 get failed and
        // then be released.
        assertEquals(Arrays.asList("call 7 failed", "release 7"), Cocos2dxLuaJavaBridge.CALLS);
    }
}
