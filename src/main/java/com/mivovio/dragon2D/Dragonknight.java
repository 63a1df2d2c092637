/*
 * Game activity that, once its base activity is created, passes itself to PaymentLogic.setContext.
 */
package com.mivovio.dragon2D;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Dragonknight extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentLogic.setContext(this);
    }
}
