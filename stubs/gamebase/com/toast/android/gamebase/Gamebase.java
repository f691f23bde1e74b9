// Stand-in for the Gamebase SDK, which no registry here serves: the members GamebaseManager calls.
// Callbacks answer at once on the calling thread, from the state in GamebaseServer.
package com.toast.android.gamebase;

import android.app.Activity;
import android.content.Intent;

import com.toast.android.gamebase.auth.data.AuthToken;
import com.toast.android.gamebase.base.GamebaseException;
import com.toast.android.gamebase.base.purchase.PurchasableItem;
import com.toast.android.gamebase.base.purchase.PurchasableReceipt;
import com.toast.android.gamebase.base.push.PushConfiguration;
import com.toast.android.gamebase.contact.ContactConfiguration;
import com.toast.android.gamebase.event.GamebaseEventHandler;
import com.toast.android.gamebase.launching.data.LaunchingInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Gamebase
{
    /**
     * This stub ignores the flag; in the Gamebase SDK it turns debug logging on or off.
     */
    public static void setDebugMode(boolean debugMode) { }

    public static boolean isSuccess(GamebaseException exception)
    {
        return exception == null;
    }

    private static <T> void answer(GamebaseDataCallback<T> callback, String method, T data)
    {
        GamebaseException exception = GamebaseServer.takeFailure(method);
        callback.onCallback(exception == null ? data : null, exception);
    }

    /**
     * The configuration is ignored here, while the SDK initializes with the app ID and version it
     * carries.
     */
    public static void initialize(Activity activity, GamebaseConfiguration configuration, GamebaseDataCallback<LaunchingInfo> callback)
    {
        answer(callback, "initialize", new LaunchingInfo(GamebaseServer.launchingStatus));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public static String getUserID()
    {
        return GamebaseServer.userId;
    }

    public static String getLastLoggedInProvider()
    {
        return GamebaseServer.lastProvider;
    }

    /**
     * The activity is ignored and no provider sign-in screen appears, unlike the SDK, which opens
     * the chosen provider's login.
     */
    public static void login(Activity activity, String provider, GamebaseDataCallback<AuthToken> callback)
    {
        signIn(GamebaseServer.takeFailure("login"), provider, callback);
    }

    public static void loginForLastLoggedInProvider(Activity activity, GamebaseDataCallback<AuthToken> callback)
    {
        GamebaseException exception = GamebaseServer.takeFailure("loginForLastLoggedInProvider");
        String provider = GamebaseServer.lastProvider;
        if (exception == null && provider == null)
        {
            exception = new GamebaseException("loginForLastLoggedInProvider", GamebaseServer.NOT_LOGGED_IN, "no last provider");
        }
        signIn(exception, provider, callback);
    }

    // Signs the provider in unless the login already failed.
    private static void signIn(GamebaseException exception, String provider, GamebaseDataCallback<AuthToken> callback)
    {
        if (exception == null)
        {
            GamebaseServer.signIn(provider);
        }
        callback.onCallback(exception == null ? new AuthToken() : null, exception);
    }

    public static void logout(Activity activity, GamebaseCallback callback)
    {
        GamebaseException exception = GamebaseServer.takeFailure("logout");
        if (exception == null)
        {
            GamebaseServer.userId = null;
        }
        callback.onCallback(exception);
    }

    public static void withdraw(Activity activity, GamebaseCallback callback)
    {
        GamebaseException exception = GamebaseServer.takeFailure("withdraw");
        if (exception == null)
        {
            GamebaseServer.userId = null;
            GamebaseServer.lastProvider = null;
        }
        callback.onCallback(exception);
    }

    public static void addEventHandler(GamebaseEventHandler handler)
    {
        GamebaseServer.handlers.add(handler);
    }

    public static void removeEventHandler(GamebaseEventHandler handler)
    {
        GamebaseServer.handlers.remove(handler);
    }

    public static class Push
    {
        public static void registerPush(Activity activity, PushConfiguration configuration, GamebaseCallback callback)
        {
            GamebaseException exception = GamebaseServer.takeFailure("registerPush");
            if (exception == null)
            {
                GamebaseServer.pushConfiguration = configuration;
            }
            callback.onCallback(exception);
        }
    }

    public static class ImageNotice
    {
        // The command of the image the player clicks reaches clickCallback before closeCallback.
        public static void showImageNotices(Activity activity, Object configuration, GamebaseCallback closeCallback, GamebaseDataCallback<String> clickCallback)
        {
            GamebaseException exception = GamebaseServer.takeFailure("showImageNotices");
            if (exception == null && GamebaseServer.clickedImageCommand != null)
            {
                clickCallback.onCallback(GamebaseServer.clickedImageCommand, null);
            }
            closeCallback.onCallback(exception);
        }
    }

    public static class Contact
    {
        public static void requestContactURL(ContactConfiguration configuration, GamebaseDataCallback<String> callback)
        {
            String userName = configuration.userName == null ? "" : configuration.userName;
            // The URL is built from a fixed local page, whereas the SDK answers the
            // customer-center URL configured for the game.
            answer(callback, "requestContactURL", GamebaseServer.CONTACT_PAGE + URLEncoder.encode(userName, StandardCharsets.UTF_8));
        }
    }

    public static class Purchase
    {
        public static void requestItemListPurchasable(Activity activity, GamebaseDataCallback<List<PurchasableItem>> callback)
        {
            answer(callback, "requestItemListPurchasable", new ArrayList<>(GamebaseServer.items));
        }

        // Answers unpaid unless a test has set GamebaseServer.paid; a paid item stays unconsumed.
        public static void requestPurchase(Activity activity, String gamebaseProductId, GamebaseDataCallback<PurchasableReceipt> callback)
        {
            GamebaseException exception = GamebaseServer.takeFailure("requestPurchase");
            if (exception == null && !GamebaseServer.paid)
            {
                exception = new GamebaseException("requestPurchase", GamebaseServer.NOT_PAID, gamebaseProductId + " not paid");
            }
            PurchasableReceipt receipt = null;
            if (exception == null)
            {
                receipt = new PurchasableReceipt();
                GamebaseServer.notConsumed.add(receipt);
            }
            callback.onCallback(receipt, exception);
        }

        public static void requestItemListOfNotConsumed(Activity activity, GamebaseDataCallback<List<PurchasableReceipt>> callback)
        {
            answer(callback, "requestItemListOfNotConsumed", new ArrayList<>(GamebaseServer.notConsumed));
        }
    }
}
