/*
 * Bridges the Gamebase SDK and a native game layer through static state and native callbacks.
 * initialize stores the activity, builds the purchase list and alarm service, and starts the SDK;
 * later calls use that stored state, so initialize must run first. Login, withdrawal, purchase,
 * contact and notice requests go to Gamebase asynchronously, and each callback reports its outcome
 * to native code, with failures passing through setGameBaseErrorData. After each explicit or
 * silent login result, a single event handler is (re)registered to turn launching, heartbeat and
 * server-push kickout events into native kickout calls or activity finish. Local push reservations
 * use AlarmManager broadcasts keyed by caller-supplied request codes.
 */
package GRRR;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.toast.android.gamebase.Gamebase;
import com.toast.android.gamebase.GamebaseCallback;
import com.toast.android.gamebase.GamebaseConfiguration;
import com.toast.android.gamebase.GamebaseDataCallback;
import com.toast.android.gamebase.auth.data.AuthToken;
import com.toast.android.gamebase.auth.data.BanInfo;
import com.toast.android.gamebase.base.GamebaseException;
import com.toast.android.gamebase.base.purchase.PurchasableItem;
import com.toast.android.gamebase.base.purchase.PurchasableReceipt;
import com.toast.android.gamebase.base.push.PushConfiguration;
import com.toast.android.gamebase.contact.ContactConfiguration;
import com.toast.android.gamebase.event.GamebaseEventHandler;
import com.toast.android.gamebase.event.data.GamebaseEventLoggedOutData;
import com.toast.android.gamebase.event.data.GamebaseEventMessage;
import com.toast.android.gamebase.event.data.GamebaseEventObserverData;
import com.toast.android.gamebase.event.data.GamebaseEventServerPushData;
import com.toast.android.gamebase.event.data.PushAction;
import com.toast.android.gamebase.event.data.PushMessage;
import com.toast.android.gamebase.launching.data.LaunchingInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AlarmRecevier;
import org.json.JSONObject;

public class GamebaseManager
{
    private static final String TAG = "GamebaseManager";
	private static final int RC_SIGN_IN = 9001;
	private static final int SINGLE_PERMISSION = 1004;
	private static final int RC_UNUSED = 5001;
    
	/**
	 * Holds the one handler registered with Gamebase, so addGamebaseEventHandler can unregister it
	 * before adding a replacement.
	 */
	private static GamebaseEventHandler GAMEBASE_EVENT_HANDLER;

    private static AlarmManager mAlarmManager;
    /**
     * Chooses how kickout pushes are handled: finish the activity when true, notify native code
     * when false; only setIsPause and initialize write it.
     */
    private static boolean mIsPause;
    private static Activity mActivity;
    private static List<PurchasableItem> mPurchaseableItemList;
    /**
     * The provider used for the current explicit login, reused by the 2-second network retry in
     * loginWithIdP.
     */
    private static String mProvider;
    private static boolean mShowLoginError;
    private static boolean mUserPushAgree;
    /**
     * Starts false by language default and becomes true only when the launching status in
     * initialize is 200–205; kickout events set it back to false.
     */
    private static boolean mCanPlay;
    /**
     * Raw launching status code from the last successful initialize callback, stored whether or
     * not play is allowed.
     */
    private static int mLaunchingStatusIndex;

    private static final String LOG_TAG = "NitroX_GBM";


    /**
     * Native entry points; the Java side only calls them to report results and never reads a
     * return value.
     */
    public static native void nativeOnKickOut(boolean isKickOut);
    public static native void nativeOnSignInCompleted(boolean isComplete);
    /**
     * Argument order must match the single call in setGameBaseErrorData, which passes empty
     * strings instead of nulls.
     */
    public static native void nativeOnGamebaseError(int iCodeNum, int detailCodeNum, String sFuncName, String sIdPType, String sId,
    String sDomain, String sMessage, String sDetailDomain, String sDetailMessage);
	public static native void nativeOnSignOutCompleted();
	/**
	 * Receives 0 on success, -1 when a withdraw retry thread is interrupted, otherwise the
	 * Gamebase error code.
	 */
	public static native void nativeOnWithdraw(int nResultCode);
	public static native void nativeOnClickImageNoticeCallback();
	public static native void nativeOnClickImageNoticeClickCallback(String sMessage);
	public static native void nativeOnClickOpenContact(String sMessage);
	public static native void nativeOnPurchaseListLoad(boolean isLoad);
    public static native void nativeOnCheckPushPermission(boolean isUserAgree);

    private static boolean isSignedIn()
    {
        // Signed in means a non-null, non-empty Gamebase user ID; the ID is read twice, once for
        // each check.
        if(Gamebase.getUserID() != null && !Gamebase.getUserID().equals(""))
            return true;
        else
            return false;
    }

    public static void startSignInIntent(String sIdPType)
    {
        // Uses the activity stored by initialize, so calling this before initialize passes a null
        // activity to the login.
        loginWithIdP(mActivity, sIdPType);
    }

    public static void initialize(Activity activity, String packageName, String appVersion)
    {
        mActivity = activity;
        mIsPause = false;
        mPurchaseableItemList = new ArrayList<PurchasableItem>();
        mAlarmManager = (AlarmManager)mActivity.getSystemService(Context.ALARM_SERVICE);
        // Local push reservations are allowed only while mUserPushAgree is true, so it starts from
        // the current notification permission.
        if(NotificationPermissionHelper.hasPermission(mActivity)) {
            mUserPushAgree = true;
        }
        else {
            mUserPushAgree = false;
        }
        mProvider = "";

        PackageInfo info = null;
        try
        {
            // A missing package leaves info null, which makes the version fall back to the
            // appVersion argument below.
            info = mActivity.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e) { }

        mShowLoginError = false;
        
        String clientAppVersion = "";
        // Example: if the package lookup fails and appVersion is "1.2", Gamebase is configured
        // with "1.2" as the client version.
        if(info != null)
        {
            clientAppVersion = info.versionName;
        }
        else
        {
            clientAppVersion = appVersion;
        }
        Gamebase.setDebugMode(true);
        // Configuration
        GamebaseConfiguration configuration = GamebaseConfiguration.newBuilder("YOUR_GAMEBASE_APP_ID", clientAppVersion, "GG")
                .enablePopup(true)
                .enableBanPopup(true)
                .build();
        // Initialize
        Gamebase.initialize(mActivity, configuration, new GamebaseDataCallback<LaunchingInfo>() {
            @Override
            public void onCallback(LaunchingInfo data, GamebaseException exception)
            {
                // Runs asynchronously after Gamebase.initialize; until it runs, mCanPlay keeps its
                // default false.
                if (Gamebase.isSuccess(exception))
                {
                    mCanPlay = true;
                    String logMessage = "";

                    // Only statuses 200–205 keep mCanPlay true; for example 303 sets it false and
                    // logs the maintenance message, and any unlisted code falls to the
                    // unknown-error message.
                    switch ( data.getStatus().getCode() )
                    {
                        case 200:
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                        case 205:
                            break;
                        case 300:
                            mCanPlay = false;
                            logMessage = "[initialize] You have to update this application.";
                            break;
                        case 301:
                            mCanPlay = false;
                            logMessage = "[initialize] You are blocked user!";
                            break;
                        case 302:
                            mCanPlay = false;
                            logMessage = "[initialize] Game is closed!";
                            break;
                        case 303:
                        case 304:
                            mCanPlay = false;
                            logMessage = "[initialize] Under maintenance.";
                            break;
                        default:
                            mCanPlay = false;
                            logMessage = "[initialize] Unknown internal error.";
                            break;
                    }

                    // Stored after the switch, so the raw code is kept even when play is blocked.
                    mLaunchingStatusIndex = data.getStatus().getCode();
                    Log.i(LOG_TAG, logMessage);
                }
                else
                {
					setGameBaseErrorData("initialize", exception);
					mCanPlay = false;
                }
            }
        });
    }

    public static void addGamebaseEventHandler()
    {
		// Removing the previous handler keeps exactly one registered, since this runs after each
		// explicit or silent login result.
		if (GAMEBASE_EVENT_HANDLER != null)
		{
			Gamebase.removeEventHandler(GAMEBASE_EVENT_HANDLER);
		}

		GAMEBASE_EVENT_HANDLER = new GamebaseEventHandler()
		{
			@Override
			public void onReceive(GamebaseEventMessage message)
			{
				// Dispatches on the event category string; categories not listed here are ignored.
				switch (message.category)
				{
					case "observerNetwork":
					case "observerLaunching":
					case "observerHeartbeat":
					{
						// Observer data is parsed from the message payload and skipped if parsing
						// yields null.
						GamebaseEventObserverData data = GamebaseEventObserverData.from(message.data);
						if (data != null)
						{
							processObserver(mActivity, message.category, data);
						}
					}
					break;

					case "serverPushAppKickout":
					case "serverPushTransferKickout":
					case "serverPushAppKickoutMessageReceived":
					{
						GamebaseEventServerPushData data = GamebaseEventServerPushData.from(message.data);
						if (data != null)
						{
							// Any parsed kickout push blocks play before processServerPush decides
							// between finishing and notifying.
							mCanPlay = false;
							processServerPush(mActivity, message.category, data);
						}
					}
					break;

					case "pushReceivedMessage":
					{
						PushMessage pushMessage = PushMessage.from(message.data);
						if (null != pushMessage)
						{
							try
							{
								JSONObject jsonObject = new JSONObject(pushMessage.extras);
								jsonObject.getBoolean("isForeground");
								if (jsonObject.has("YourCustomKey"))
								{
									jsonObject.get("YourCustomKey");
								}
							}
							catch (Exception ex)
							{
							}
						}
					}
					break;

					case "pushClickMessage":
					{
						PushMessage.from(message.data);
					}
					break;

					case "pushClickAction":
					{
						PushAction.from(message.data);
					}
					break;

					case "purchaseUpdated":
					{
						PurchasableReceipt.from(message.data);
					}
					break;
					case "loggedOut":
					{
						GamebaseEventLoggedOutData loggedOutData = GamebaseEventLoggedOutData.from(message.data);
						if (null != loggedOutData)
						{
							// Log in again with the last provider after the session was logged out.
							Gamebase.login(mActivity, Gamebase.getLastLoggedInProvider(), new GamebaseDataCallback<AuthToken>()
							{
								@Override
								public void onCallback(AuthToken data, GamebaseException exception)
								{

								}
							});
						}
					}
				}
			}
		};
		// Registration happens after the anonymous handler is fully built, replacing the one
		// removed above.
		Gamebase.addEventHandler(GAMEBASE_EVENT_HANDLER);
	}

    private static void processObserver(Activity activity, @NonNull final String category, @NonNull final GamebaseEventObserverData data)
    {
		// A launching-status change outside 200–205 kicks the player out, using the same playable
		// range as initialize.
		if (category.equals("observerLaunching"))
		{
			boolean isOk = false;
			switch (data.code)
			{
				case 200:
				case 201:
				case 202:
				case 203:
				case 204:
				case 205:
					isOk = true;
					break;
			}

			if (false == isOk)
			{
				nativeOnKickOut(true);
				return;
			}
		}
		else if (category.equals("observerHeartbeat"))
		{
			// Heartbeat codes 6 and 7 trigger a kickout; every other heartbeat code returns
			// without action.
			switch (data.code)
			{
				case 6:
				case 7:
					break;
				default:
					return;
			}

			nativeOnKickOut(true);
		}
		else if (category.equals("observerNetwork"))
		{
			// Network changes need no handling here.
		}
    }

    private static void processServerPush(Activity activity, final String category, final GamebaseEventServerPushData data)
    {
		// All three kickout categories behave the same: if the game is paused the activity is
		// finished, otherwise native code handles the kickout.
		if (category.equals("serverPushAppKickoutMessageReceived"))
		{
			if (mIsPause)
			{
				mActivity.finish();
			}
			else
			{
				nativeOnKickOut(true);
			}
		}
		else if (category.equals("serverPushAppKickout"))
		{
			if (mIsPause)
			{
				mActivity.finish();
			}
			else
			{
				nativeOnKickOut(true);
			}
		}
		else if (category.equals("serverPushTransferKickout"))
		{
			if (mIsPause)
			{
				mActivity.finish();
			}
			else
			{
				nativeOnKickOut(true);
			}
		}
	}

    public static void loginWithIdP(Activity activity, String sIdPType)
    {
        // A null provider defaults to "google", so a silent-login fallback with no recorded
        // provider still attempts a login.
        if(null == sIdPType)
        {
            sIdPType = "google";
        }

        // Both branches store the given name unchanged in mProvider, which the network retry below
        // reads.
        if(sIdPType.equals("appleid"))
        {
            mProvider = "appleid";
        }
        else
        {
            mProvider = sIdPType;
        }

        getLastLoginProvider();
        // An existing session returns early without any native sign-in callback and without
        // re-registering the event handler.
        if(isSignedIn())
        {
            return;
        }

        Gamebase.login(activity, mProvider, new GamebaseDataCallback<AuthToken>()
        {
            @Override
            public void onCallback(AuthToken authToken, GamebaseException exception)
            {
                if (Gamebase.isSuccess(exception))
                {
                    // Login Success
                    onLoginComplete(true);
                }
                else
                {
                    // Login fail.
					setGameBaseErrorData("login", exception);
					// Codes 110 and 101 retry the same login on a background thread after 2
					// seconds; the cycle repeats while the error stays 110 or 101, and
					// onLoginComplete is not called until a later attempt ends another way.
					if (isNetworkError(exception))
					{
						new Thread(new Runnable()
						{
							public void run()
							{
								try
								{
									Thread.sleep(2000);
									loginWithIdP(mActivity, mProvider);
								}
								catch (InterruptedException e)
								{
									Log.i(LOG_TAG, "[loginWithIdP] loginWithIdP InterruptedException");
								}
							}
						}).start();
					}
					else if (exception.getCode() == 7)
					{
						// Code 7 takes its own branch and does not call onLoginComplete, so native
						// code gets only the error report for it.
						BanInfo.from(exception);
					}
					else
					{
						// Every other failure reports an unsuccessful sign-in, after the error
						// details were already sent to native code above.
						onLoginComplete(false);
					}
                }

                // Runs after every login result, success or failure, so the event handler is
                // active even when sign-in failed.
                addGamebaseEventHandler();
            }
        });
    }

    public static void onCancelLocalPush(int nUniqueID)
    {
        // Nothing to cancel before initialize has obtained the alarm service.
        if(mAlarmManager == null)
            return;

        // Must match the receiver class, request code and mutability flag used in
        // onReservationLocalPush, otherwise cancel finds no matching PendingIntent and the alarm still fires.
        Intent intent = new Intent(mActivity, AlarmRecevier.class);
        // Intent extras are not part of PendingIntent matching, so an intent without the title and
        // text still matches the reserved one with the same request code.
        PendingIntent sender = PendingIntent.getBroadcast(mActivity, nUniqueID, intent, PendingIntent.FLAG_MUTABLE);
        mAlarmManager.cancel(sender);
    }

    public static void onReservationLocalPush(String sTitle, String sText, int nSecond, int nIdx)
    {
        // Reservations need both the alarm service from initialize and the stored push agreement;
        // either one missing silently drops the request.
        if(mAlarmManager == null)
        {
            return;
        }
        if(!mUserPushAgree)
        {
            return;
        }

        Intent intent = new Intent(mActivity, AlarmRecevier.class);
        intent.putExtra("push_title", sTitle);
        intent.putExtra("push_text", sText);
        intent.putExtra("push_id", nIdx);

        // The request code nIdx identifies the reservation, so reserving again with the same nIdx
        // replaces the earlier alarm and FLAG_UPDATE_CURRENT swaps in the new title and text.
        PendingIntent sender = PendingIntent.getBroadcast(mActivity, nIdx, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        if(sender != null)
        {
            // Cancelling first clears any alarm already set for this nIdx before the new trigger
            // time is set.
            mAlarmManager.cancel(sender);
        }

        // The long multiplier keeps large delays from overflowing int: 3,000,000 seconds becomes
        // 3,000,000,000 ms, which exceeds the int maximum of about 2,147,483,647.
        long triggerAtMillis = System.currentTimeMillis() + nSecond * 1000L;
        // RTC_WAKEUP fires at wall-clock time and wakes the device; for nSecond 3600 the broadcast
        // goes to the receiver one hour from now.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
    }

    public static void onWithdraw()
    {
        // Without a stored activity the request is dropped and no native result is reported.
        if (mActivity == null)
            return;

        Gamebase.withdraw(mActivity, new GamebaseCallback()
        {
            @Override
            public void onCallback(GamebaseException exception)
            {
                if (Gamebase.isSuccess(exception))
                {
					nativeOnWithdraw(0);
				}
                else
                {
					setGameBaseErrorData("withdraw", exception);
					// The same network codes as isNetworkError are retried after 2 seconds by
					// calling onWithdraw again from a background thread.
					if(exception.getCode() == 110 || exception.getCode() == 101)
					{
						// Retry after a short delay.
						new Thread(new Runnable()
						{
							public void run()
							{
								try
								{
									Thread.sleep(2000);
									onWithdraw();
								}
								catch(InterruptedException exception)
								{
									// An interrupted wait ends the retry chain and reports -1 to
									// native code.
									nativeOnWithdraw(-1);
								}
							}
						}).start();
					}
					else
					{
                    	Log.e(TAG, "Withdraw failed- errorCode: "+ exception.getCode() + "errorMessage: " + exception.getMessage());
						// Any non-network failure passes its Gamebase code straight to native
						// code.
						nativeOnWithdraw(exception.getCode());
					}
                }
            }
        });
    }

    public static void setIsPause(boolean isPause)
    {
        mIsPause = isPause;
    }

    public static void registerPush(boolean isUserAgree, boolean isRegistration)
    {
        if(mActivity == null)
        {
            return;
        }

        boolean bUserAgree = isUserAgree;
        // Without notification permission, push is registered as disagreed and local reservations
        // are disabled, whatever the caller asked.
        if (!NotificationPermissionHelper.hasPermission(mActivity))
        {
            bUserAgree = false;
            mUserPushAgree = false;
        }

        // A true request with permission granted re-enables local reservations; a false request
        // leaves mUserPushAgree as it was, while the registration still sends false.
        if(isUserAgree)
        {
            if (NotificationPermissionHelper.hasPermission(mActivity))
            {
                mUserPushAgree = true;
            }
        }

        // The same agreement value fills the first two builder flags; the third is always false
        // here.
        PushConfiguration configuration = PushConfiguration.newBuilder(bUserAgree, bUserAgree, false).build();
        Gamebase.Push.registerPush(mActivity, configuration, new GamebaseCallback()
        {
            @Override
            public void onCallback(GamebaseException exception)
            {
                if (Gamebase.isSuccess(exception)) {
                    // Register push success.
                } else {
                    // Register push fail.
                }
            }
        });
    }

    public static void showImageNotices()
    {
        Gamebase.ImageNotice.showImageNotices(mActivity, null, new GamebaseCallback() {
            @Override
            public void onCallback(GamebaseException exception)
            {
                // Called when the notice flow ends, whatever its result, so native code can
                // resume.
                nativeOnClickImageNoticeCallback();
            }
        }, new GamebaseDataCallback<String>() {
            @Override
            public void onCallback(String cmd, GamebaseException exception) {
                // Click commands reach native code only on success.
                if (Gamebase.isSuccess(exception))
                {
                    nativeOnClickImageNoticeClickCallback(cmd);
                }
            }
        });
    }

    public static void openContact(String sUserName)
    {
        // Without a stored activity the contact URL cannot be opened, so nothing is requested.
        if(mActivity == null)
            return;

        // contact 요청을 위한 추가 정보 설정 ( optional )
        ContactConfiguration configuration = ContactConfiguration.newBuilder().setUserName(sUserName).build();
        // 1:1 문의 url 요청
        Gamebase.Contact.requestContactURL(configuration, new GamebaseDataCallback<String>() {
            @Override
            public void onCallback(String url, GamebaseException exception)
            {
                if(Gamebase.isSuccess(exception))
                {
                    // The returned URL is opened with an external view intent rather than inside
                    // the game.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(intent);
                }
                else
                {
                    // errorCode 확인
					setGameBaseErrorData("requestContactURL", exception);
                }
            }

        });
    }
    
    private static void signInSilently()
    {
        // The provider is read before the silent login so a failed attempt can fall back to it
        // explicitly.
        String lastProvider = Gamebase.getLastLoggedInProvider();
        Gamebase.loginForLastLoggedInProvider(mActivity, new GamebaseDataCallback<AuthToken>() {
            @Override
            public void onCallback(AuthToken authToken, GamebaseException exception)
            {
                // The handler is registered before the result is examined, so it is active on
                // every outcome.
                addGamebaseEventHandler();

                if (Gamebase.isSuccess(exception))
                {
                    onLoginComplete(true);
                    // Login Success
                }
                else
                {
                    // Login fail.
                    if(exception != null)
                    {
                        Log.i(LOG_TAG, "[signInSilently] signInSilently error : " + exception.getCode());
                    }
                    Log.i(LOG_TAG, "[signInSilently] signInSilently error mProvider : " + mProvider);
                    Log.i(LOG_TAG, "[signInSilently] signInSilently error mLoginID : " + getSignID());
                    
                    // Network failures and code 7 end the attempt with an error report and a
                    // failed sign-in, without falling back to an explicit login.
                    if (isNetworkError(exception) || (exception.getCode() == 7))
                    {
                        // Network fail, Login ban.
						setGameBaseErrorData("loginForLastLoggedInProvider", exception);
						onLoginComplete(false);
						return;
                    }

					mShowLoginError = true;

                    // Any other failure retries as an explicit login with the recorded provider; a
                    // null provider becomes "google" inside loginWithIdP.
                    loginWithIdP(mActivity, lastProvider);
                }
            }
        });
    }

    private static void onLoginComplete(boolean isComplete)
    {
		// The product list load is only started here; it finishes later and is reported separately
		// through nativeOnPurchaseListLoad, after the sign-in result has reached native code.
		if (isComplete)
		{
			getProductList();
		}

        nativeOnSignInCompleted(isComplete);
    }

    private static boolean isNetworkError(GamebaseException exception)
    {
        // Codes 110 and 101 are the ones treated as network failures by login, silent login and
        // withdrawal retries.
        int nCodeNumber = exception.getCode();
        return (nCodeNumber == 110 || nCodeNumber == 101 );
    }

    private static void signOut()
    {
        // Already signed out reports completion at once without contacting Gamebase.
        if(!isSignedIn())
        {
            nativeOnSignOutCompleted();
            return;
        }

        Gamebase.logout(mActivity, new GamebaseCallback()
        {
            @Override
            public void onCallback(GamebaseException exception)
            {
                if(Gamebase.isSuccess(exception))
                {
                    nativeOnSignOutCompleted();
                }
                else
                {
					// A failed logout sends only the error report; native code gets no sign-out
					// completion.
					setGameBaseErrorData("logout", exception);
                }

            }
        });
    }

    public static void getProductList()
    {
        // Clearing first means price lookups return their defaults while the new list loads or
        // after a failed load.
        mPurchaseableItemList.clear();

        Gamebase.Purchase.requestItemListPurchasable(mActivity, new GamebaseDataCallback<List<PurchasableItem>>() {
            @Override
            public void onCallback(List<PurchasableItem> purchasableItems, GamebaseException exception)
            {
                if(Gamebase.isSuccess(exception))
                {
                    // The list reference is replaced by the one Gamebase returned rather than
                    // filled in.
                    mPurchaseableItemList = purchasableItems;
                    nativeOnPurchaseListLoad(true);
                }
                else
                {
					setGameBaseErrorData("requestItemListPurchasable", exception);
                    nativeOnPurchaseListLoad(false);
                    // After reporting failure, the load retries every 10 seconds on a new thread
                    // until a request succeeds, reporting false to native code on each failure.
                    new Thread(new Runnable() {
                        public void run() {
                            try{
                                Thread.sleep(10000);
                                getProductList();
                            }
                            catch ( InterruptedException e){}
                        }
                    }).start();
                }
            }
        });
    }

    public static float getProductPrice(String gamebaseProductId)
    {
        float price = 0f;

        // Linear search returns the first matching product; an unknown ID or an empty list yields
        // 0f.
        for (int i = 0; i < mPurchaseableItemList.size(); i++)
        {
            PurchasableItem item = mPurchaseableItemList.get(i);
            if(item.gamebaseProductId.equals(gamebaseProductId))
            {
                price = item.price;
                break;
            }
        }

        return price;
    }

    public static String getProductLocalizedPrice(String gamebaseProductId)
    {
        String price = "";

        // Same lookup as getProductPrice; an unknown ID yields an empty string.
        for (int i = 0; i < mPurchaseableItemList.size(); i++)
        {
            PurchasableItem item = mPurchaseableItemList.get(i);
            if(item.gamebaseProductId.equals(gamebaseProductId))
            {
                price = item.localizedPrice;
                break;
            }
        }

        return price;
    }

    public static String getProductCurrency(String gamebaseProductId)
    {
        String currencyCode = "";

        // Same lookup again; an unknown ID yields an empty currency code.
        for (int i = 0; i < mPurchaseableItemList.size(); i++)
        {
            PurchasableItem item = mPurchaseableItemList.get(i);
            if(item.gamebaseProductId.equals(gamebaseProductId))
            {
                currencyCode = item.currency;
                break;
            }
        }

        return currencyCode;
    }

    public static void requestPurchase(final Activity activity, final String gamebaseProductId, final GamebaseDataCallback<PurchasableReceipt> callback)
    {
        Gamebase.Purchase.requestPurchase(activity, gamebaseProductId, new GamebaseDataCallback<PurchasableReceipt>() {
            @Override
            public void onCallback(PurchasableReceipt purchasableReceipt, GamebaseException exception) {

                if (!Gamebase.isSuccess(exception) && exception.getCode() != 4002) {
                    exception.getCode();
                    exception.getDetailCode();
                    exception.getDetailMessage();
                }


                // Error reporting happens only when a callback was supplied; setGameBaseErrorData
                // returns at once when the exception is null.
                if(callback != null)
                {
					setGameBaseErrorData("requestPurchase", exception);
                    callback.onCallback(purchasableReceipt, exception);
                }

            }
        });
    }

    public static void requestNotConsumedItems(final Activity activity, final GamebaseDataCallback<List<PurchasableReceipt>> callback)
    {
        // The list and exception are forwarded unchanged, after any failure has been reported to
        // native code.
        Gamebase.Purchase.requestItemListOfNotConsumed(activity, new GamebaseDataCallback<List<PurchasableReceipt>>() {
            @Override
            public void onCallback(List<PurchasableReceipt> list, GamebaseException exception)
            {
                if (Gamebase.isSuccess(exception))
                {
                    // 미지급 상품 조회 성공
                }
                else
                {
                    // 미지급 상품 조회 실패
					setGameBaseErrorData("requestItemListOfNotConsumed", exception);
                }

                if(callback != null)
                {
                    callback.onCallback(list, exception);
                }
            }
        });
    }

    public static void setGameBaseErrorData(String sFuncName, GamebaseException exception)
    {
        // A null exception means there is nothing to report.
        if(exception == null)
        {
            return;
        }

        // Each string is replaced by an empty string when null, so native code never receives a
        // null argument.
        String sId = "";
        if(getSignID() != null)
        {
            sId = getSignID();
        }

        int nCodeNumber = exception.getCode();

        String sDomain = "";
        if(exception.getDomain() != null)
        {
            sDomain = exception.getDomain();
        }

        String sMessage = "";
        if(exception.getMessage() != null)
        {
            sMessage = exception.getMessage();
        }

        String sIdPType = "";
        if(getLastLoginProvider() != null)
        {
            sIdPType = getLastLoginProvider();
        }

        int nDetailCodeNumber = exception.getDetailCode();

        String sDetailDomain = "";
        if(exception.getDetailDomain() != null)
        {
            sDetailDomain = exception.getDetailDomain();
        }
        Log.i(LOG_TAG, "setGameBaseErrorData test6 : " + sDetailDomain);

        String sDetailMessage = "";
        if(exception.getDetailMessage() != null)
        {
            sDetailMessage = exception.getDetailMessage();
        }
        Log.i(LOG_TAG, "setGameBaseErrorData test7 : " + sDetailMessage);

        // Code 3001 is logged above but never reaches native code.
        if(nCodeNumber == 3001)
        {
            return;
        }

        // Sends the nine fields in the order the native declaration expects, with the calling
        // function name as the context.
        nativeOnGamebaseError(nCodeNumber, nDetailCodeNumber, sFuncName, sIdPType, sId, sDomain, sMessage, sDetailDomain, sDetailMessage);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The host activity must forward its results here so Gamebase flows that return through
        // onActivityResult can complete.
        Gamebase.onActivityResult(requestCode, resultCode, data);
    }

	public static void checkPushPermission()
	{
		// With permission already granted native code is told at once; otherwise only the system
		// request is started and this method makes no native callback.
		if (NotificationPermissionHelper.hasPermission(mActivity))
		{
			nativeOnCheckPushPermission(true);
		}
		else
		{
			NotificationPermissionHelper.requestPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS);
		}
	}

	public static void setUserPushAgree(boolean isAgree)
	{
		// Stores the decision that gates local push reservations and reports it to native code.
		mUserPushAgree = isAgree;
		nativeOnCheckPushPermission(isAgree);
	}

	private static String getLastLoginProvider()
    {
        // Converts a null provider into an empty string for error reports.
        String sIdPType = Gamebase.getLastLoggedInProvider();
        if(sIdPType != null)
        {
            return sIdPType;
        }
        else
        {
            return "";
        }
    }

    private static String getSignID()
    {
        // Converts a null user ID into an empty string for error reports and logs.
        String sId = Gamebase.getUserID();
        if(sId != null)
        {
            return sId;
        }
        else
        {
            return "";
        }
    }
}
