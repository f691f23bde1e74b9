// Stand-in for the Gamebase servers: the state that the Gamebase stand-in answers from, which a test
// or a run sets. Not the real service.
package com.toast.android.gamebase;

import com.toast.android.gamebase.base.GamebaseException;
import com.toast.android.gamebase.base.purchase.PurchasableItem;
import com.toast.android.gamebase.base.purchase.PurchasableReceipt;
import com.toast.android.gamebase.base.push.PushConfiguration;
import com.toast.android.gamebase.event.GamebaseEventHandler;
import com.toast.android.gamebase.event.data.GamebaseEventMessage;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GamebaseServer
{
    public static final int NOT_LOGGED_IN = 2;
    public static final int NOT_PAID = 4002;
    public static final String CONTACT_PAGE = "http://localhost/contact?userName=";

    public static volatile int launchingStatus;
    public static volatile String userId;
    public static volatile String lastProvider;
    public static volatile boolean paid;
    public static volatile PushConfiguration pushConfiguration;
    public static volatile String clickedImageCommand;
    public static List<GamebaseEventHandler> handlers;
    public static List<PurchasableItem> items;
    public static List<PurchasableReceipt> notConsumed;
    private static Map<String, Integer> failures;
    private static int nextUserNumber;

    static
    {
        reset();
    }

    public static void reset()
    {
        launchingStatus = 200;
        userId = null;
        lastProvider = null;
        paid = false;
        pushConfiguration = null;
        clickedImageCommand = null;
        handlers = new CopyOnWriteArrayList<>();
        items = new CopyOnWriteArrayList<>();
        notConsumed = new CopyOnWriteArrayList<>();
        failures = new ConcurrentHashMap<>();
        nextUserNumber = 0;
    }

    // The next call of the named SDK method answers this error code; later calls succeed again.
    public static void failNext(String method, int code)
    {
        failures.put(method, code);
    }

    static GamebaseException takeFailure(String method)
    {
        Integer code = failures.remove(method);
        return code == null ? null : new GamebaseException(method, code, method + " failed");
    }

    static synchronized void signIn(String provider)
    {
        userId = provider + "-" + (++nextUserNumber);
        lastProvider = provider;
    }

    public static void addItem(String gamebaseProductId, float price, String localizedPrice, String currency)
    {
        PurchasableItem item = new PurchasableItem();
        item.gamebaseProductId = gamebaseProductId;
        item.price = price;
        item.localizedPrice = localizedPrice;
        item.currency = currency;
        items.add(item);
    }

    // Delivers one server message to every registered event handler.
    public static void send(String category, String data)
    {
        for (GamebaseEventHandler handler : handlers)
        {
            handler.onReceive(new GamebaseEventMessage(category, data));
        }
    }

    // The JSON object of a message's data, or null where it does not parse.
    public static JSONObject parse(String json)
    {
        try
        {
            return new JSONObject(json);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
