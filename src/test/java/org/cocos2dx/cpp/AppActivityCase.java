/*
 * Base for the activity tests. Before each test it resets the server state, empties the shared
 * call list and takes AppActivity through create, start and resume. Its helpers call
 * GamebaseManager's private static methods and read its static fields by reflection.
 */
package org.cocos2dx.cpp;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import GRRR.GamebaseManager;

// Starts AppActivity on a fresh Gamebase server; reaches GamebaseManager as the C++ side does.
@RunWith(RobolectricTestRunner.class)
public abstract class AppActivityCase
{
    /**
     * The list is a static field of ShadowGamebaseManager, so it survives from test to test and
     * must be cleared here before the activity starts.
     */
    protected final List<String> calls = ShadowGamebaseManager.calls;
    protected ActivityController<AppActivity> controller;

    @Before
    public void launch()
    {
        GamebaseServer.reset();
        calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    // JNI reaches private members by name.
    protected static void jni(String method) throws Exception
    {
        // getDeclaredMethod with no parameter types finds only a method without parameters, and
        // invoke(null) works only on a static one.
        Method m = GamebaseManager.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(null);
    }

    protected static Object jniField(String name) throws Exception
    {
        Field f = GamebaseManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
