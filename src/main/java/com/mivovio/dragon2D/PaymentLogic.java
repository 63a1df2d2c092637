/*
 * Starts a carrier-billing purchase through EgamePay and reports the outcome to a Lua callback.
 * setContext must run first, and the Activity it stores is used both to post work to the UI thread
 * and, cast to Dragonknight, to post work to the GL thread. paymentLogicPay records the purchase
 * in the shared static parameter object, then calls EgamePay.pay on the UI thread. Each listener
 * outcome shows a dialog and hands a status to notifyStatus, which calls the Lua function with a
 * result string and then releases it. The init, destroy and Launch methods have empty bodies.
 */
package com.mivovio.dragon2D;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PaymentLogic {
    // Application
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    
    /**
     * Only goodsId, money and luaFunctionId are written by the shown code; the other fields keep
     * their initial values.
     */
    private static class Parameter {
        String billingIndex = "";// 用户支付时选择的计费点
        boolean isRepeated = true;// 计费点是否能重复购买

        String offerId = "";// 应用Id
        String channelId = "";// 渠道Id

        String gameId = "YOUR_GAME_ID";// 应用Id
        String gameName = "飞龙战机2D";// 应用名称
        String goodsId = "";// 商品Id
        String goodsName = "";// 商品名称
        String money = "";// 交易金额
        

        int luaFunctionId = 0;
    }

    /**
     * Created on the first getInstance call; every method is static, so the instance carries no
     * state.
     */
    private static PaymentLogic instance = null;
    /**
     * Must be set before paymentLogicPay, and the cast in notifyStatus requires it to be a
     * Dragonknight.
     */
    static Activity context;

    // 支付渠道
    private static int channel = -1;

    // 支付入参
    private static Parameter parameter = new Parameter();

    public static PaymentLogic getInstance() {
        if (instance == null) {
            instance = new PaymentLogic();
        }
        return instance;
    }

    public static void setContext(Activity _context) {
        context = _context;
    }

    /**
     * The _channel argument is not stored, so channel keeps its initial value of -1.
     */
    public static void paymentLogicInit(int _channel) {
    }

    /**
     * Each purchase hands its own Lua callback id on to notifyStatus, so a result reaches the
     * function of the purchase it answers even while another purchase is pending.
     */
    public static void paymentLogicPay(String goodsId, String money, int luaFunctionId) {
        // Overwritten on each call, so these fields describe only the most recent purchase.
        parameter.goodsId = goodsId;
        parameter.money = money;
        parameter.luaFunctionId = luaFunctionId;

        // The builder is reused by whichever listener outcome fires.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        final Map<String, String> commonTelecomParams = new HashMap<String, String>();
        commonTelecomParams.put("toolsAlias", goodsId);
        commonTelecomParams.put("priority", "sms");
        // paymentLogicPay returns as soon as this is posted, and the result arrives later through
        // the listener.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EgamePay.pay(context, commonTelecomParams, new EgamePayListener() {
                    @Override
                    public void paySuccess(Map<String, String> params) {
                        // 支付成功后处理
                        dialog.setMessage("道具" + params.get("toolsAlias") + "支付成功").show();

                        // Status 1 is the only value notifyStatus turns into "success".
                        notifyStatus(1, luaFunctionId);

                    }

                    @Override
                    public void payFailed(Map<String, String> params, int errorCode) {
                        // 支付失败处理
                        dialog.setMessage("道具" + params.get("toolsAlias") + "支付失败 错误代码:" + errorCode).show();
                        // Failure and cancel both send 0, so Lua receives "failed" for either;
                        // errorCode appears only in the dialog.
                        notifyStatus(0, luaFunctionId);

                    }

                    @Override
                    public void payCancel(Map<String, String> params) {
                        // 取消支付处理
                        dialog.setMessage("道具" + params.get("toolsAlias") + "支付取消").show();
                        notifyStatus(0, luaFunctionId);

                    }

                });
            }

        });

    }

    /**
     * These private Launch methods are empty and are called nowhere in this class.
     */
    private static void LaunchMobileCommonGameBase() {

    }

    private static void LaunchMobileHeGameBase() {

    }

    private static void LaunchMobileMMGameBase() {

    }

    private static void LaunchUnicomCommonGameBase() {

    }

    private static void LaunchUnicomWoGameBase() {

    }

    private static void LaunchTelecomCommonGameBase() {

    }

    /**
     * Any status other than 1, for example 0, becomes "failed". The Lua call is posted to the GL
     * thread rather than made on the listener's thread.
     */
    static void notifyStatus(int status, final int luaFunctionId) {
        final String result = status == 1 ? "success" : "failed";
        ((Dragonknight) context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
                // Released right after the single call, so each callback id is used once per
                // purchase.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            }
        });
    }

    public static void paymentLogicDestroy() {

    }
}
