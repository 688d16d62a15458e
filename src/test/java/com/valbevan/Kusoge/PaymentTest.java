/*
 * Exercises the payment path the game uses. After startApp, ChannelStoreManager hands out the
 * payment controller, whose game center is the pujia8 channel, and each controller call is
 * answered through the IPaymentCallback given to Initalize. The second test drives the same
 * controller through the GameworkPaymentMgr wrapper. A dynamic proxy implements the game's
 * callback and records each call, so the asserted lists fix both which callbacks fire and in what
 * order.
 */
package com.valbevan.Kusoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brineria.channel_pujia8.ChannelSDK_pujia8;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.Elysium;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.unity.GameworkPaymentMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /** The game's callback: each message recorded as "Callback:message". */
    private final List<String> messages = new ArrayList<String>();
    /**
     * Every interface method lands in this one handler and only args[0] is kept; the expected
     * strings show the controller passes each answer as one comma-joined string.
     */
    private final IPaymentCallback game = (IPaymentCallback) Proxy.newProxyInstance(
            IPaymentCallback.class.getClassLoader(), new Class<?>[]{IPaymentCallback.class},
            (proxy, method, args) -> messages.add(method.getName() + ":" + args[0]));

    @Test
    public void channelOfTheFlavorIsCreatedAndItsControllerAnswersTheGame() {
        AppTestSupport.startApp();
        ChannelStoreManager store = ChannelStoreManager.GetInstance();
        BasePaymentController controller = store.GetPaymentController();

        assertTrue(controller.getGameCenter() instanceof ChannelSDK_pujia8);
        assertEquals("pujia8", GameExtManager.getInstance().getChannelExtensionFragment().getChannelPluginName());
        assertFalse(store.isSandboxEnabled());

        controller.Initalize(game);
        // Example: PurchaseItem("gem_10", "o1", "", false) is answered with "gem_10,9000,,", which
        // is the product id, the code 9000 and two empty fields; the order id o1 does not appear
        // in the answer.
        controller.PurchaseItem("gem_10", "o1", "", false);
        controller.GetPriceTable();
        controller.RestorePurchase();
        controller.SendRequestPurchase("a", "b", "c", "d");
        controller.SendPurchaseFailed("gem_10", "cancelled");
        assertEquals(Arrays.asList(
                "OnProcessPurchaseCallback:gem_10,9000,,",
                "OnPriceGetCallback:{}",
                "OnRestoreCallback:{}",
                "OnRequestPurchaseCallback:a,b,c,d",
                "OnPurchaseFailedCallback:gem_10,cancelled"), messages);
        // Comparing two calls shows the value is stable across calls, not made anew each time.
        assertFalse(controller.GetFakeDeviceCRC().isEmpty());
        assertEquals(controller.GetFakeDeviceCRC(), controller.GetFakeDeviceCRC());
    }

    @Test
    public void unityWrapperForwardsToTheChannelController() {
        Activity activity = AppTestSupport.startApp().get();
        // Cleared first so the assertSame below proves that Initalize stores the activity, not
        // that startApp left it there.
        Elysium.CurrentActivity = null;
        GameworkPaymentMgr unity = GameworkPaymentMgr.GetInstance();

        unity.Initalize(activity, game);
        assertSame(activity, Elysium.CurrentActivity);
        unity.PurchaseItem("gem_10", "o1", "", false);
        unity.RequestPurchase("a", "b", "c", "d");
        // A callback called on the wrapper reaches the game with a trailing empty field: ("u",
        // "t", "r") arrives as "u,t,r,".
        unity.OnProcessPurchaseCallback("u", "t", "r");
        unity.OnPurchaseFailedCallback("gem_10", "cancelled");
        unity.OnRestoreCallback("[]");
        unity.RestorePurchase();
        // SetEnvironment and SaveInventory add no message, so the list ends with RestorePurchase's
        // "{}" answer.
        unity.SetEnvironment();
        unity.SaveInventory();
        assertEquals(Arrays.asList(
                "OnProcessPurchaseCallback:gem_10,9000,,",
                "OnRequestPurchaseCallback:a,b,c,d",
                "OnProcessPurchaseCallback:u,t,r,",
                "OnPurchaseFailedCallback:gem_10,cancelled",
                "OnRestoreCallback:[]",
                "OnRestoreCallback:{}"), messages);
        assertEquals(ChannelStoreManager.GetInstance().GetPaymentController().GetFakeDeviceCRC(), unity.GetFakeDeviceCRC());
    }
}
