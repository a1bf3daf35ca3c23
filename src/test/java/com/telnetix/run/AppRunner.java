package com.telnetix.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.test.platform.app.InstrumentationRegistry;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JsFreeCatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import com.oblatix.longlink.EzLongLink;
import com.videogo.constant.UrlManager;
import com.google.gson.Gson;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

import org.junit.BeforeClass;
import com.telnetix.stub.server.StubCloudServer;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command (run only when selected: {@code mvn -B test -Dtest=AppRunner
 * -Dsteps=FILE}). It does the host's part and no more: it starts the stand-in cloud server, lets
 * Robolectric create the Application that the manifest names, opens the launcher Activity, then
 * plays the steps file the way a person with a remote control would. Everything after the launch
 * is the app's own code; the runner only plays the system: a 1920x1080 TV screen without touch,
 * it starts the activities the app asks for, ends the ones that finish and hands results back.
 * <p>
 * Steps, one a line ({@code #} starts a comment): {@code open <route or Activity class>},
 * {@code key <KEYCODE name>}, {@code type <view id name> <text>}, {@code click <view id name>},
 * {@code wait <ms>}, {@code dump}, {@code shot <file.png>}, {@code push <message json>|clear},
 * {@code js <command> [<params json>]}, {@code qrlogin <account>}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
// Robolectric's default graphics: its native graphics make every Surface of a SurfaceTexture invalid,
// so no player could play on the textures that the runner hands over.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AppRunner {

    /** Seed data of the stand-in cloud server. */
    public static final String SEED_PROPERTY = "server.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** Steps file to play after the launch. */
    public static final String STEPS_PROPERTY = "steps";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The JS side of the app's React Native bridge: what was reported, the functions handed over. */
    private JsFreeCatalystInstance reactBridge;
    private int reactCallsReported;
    private int reactCallbacksReported;
    private final Map<Integer, String> reactFunctions = new HashMap<>();
    private int reactViewTag;
    /** Activities covered by another one: paused and stopped, not yet destroyed. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The app's task moved to the back (moveTaskToBack): the TV's home screen shows, keys go there. */
    private boolean inBack;
    private final Set<Activity> movedBack = new HashSet<>();
    private int toastCount;
    private int jsCalls;

    /**
     * Runs before Robolectric creates the Application, so the app's own server setting
     * (UrlManager.SERVER_PROPERTY) already points at the stand-in server when the app starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
        String address = server.start(0);
        if (System.getProperty(UrlManager.SERVER_PROPERTY) == null) {
            System.setProperty(UrlManager.SERVER_PROPERTY, address);
        }
        // The log upload names a fixed address of its own: point it at this machine too.
        if (System.getProperty("videogo.log.upload.server") == null) {
            System.setProperty("videogo.log.upload.server", address);
        }
        say("stand-in server at " + System.getProperty(UrlManager.SERVER_PROPERTY));
    }

    @Test
    public void run() throws Exception {
        play(System.getProperty(STEPS_PROPERTY));
    }

    /** Launches the app from its launcher, then plays the given steps file (none if null or empty). */
    protected void play(String steps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + ", server " + System.getProperty(UrlManager.SERVER_PROPERTY));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // A TV has no touchscreen: its windows are never in touch mode, so keys move the focus.
        // A phone's are, as its person touches.
        int uiMode = app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        InstrumentationRegistry.getInstrumentation().setInTouchMode(uiMode != Configuration.UI_MODE_TYPE_TELEVISION);
        // The display gives a frame a vsync, as its clock moves on: a screen that asks for the next
        // frame from each frame (the players' profiler) then runs with the clock, not without end.
        ShadowChoreographer.setPaused(true);
        ActivityInfo info = launchers.get(0).activityInfo;
        launch(main.setComponent(new ComponentName(info.packageName, info.name)), -1);
        settle();

        if (steps != null && !steps.isEmpty()) {
            for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                say("> " + line);
                step(line);
                settle();
            }
        }
        say("done, top screen " + (inBack ? "(none: the app's task is in the back)" : describeTop()));
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "open":
                inBack = false;
                launch(openIntent(arg), -1);
                break;
            case "key":
                key(KeyEvent.keyCodeFromString(arg.startsWith("KEYCODE_") ? arg : "KEYCODE_" + arg));
                break;
            case "type":
                View edit = findView(arg);
                ((TextView) edit).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "click":
                findView(arg).performClick();
                break;
            case "tap":
                tap(line.indexOf('"') > 0 ? findText(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))) : findView(arg));
                break;
            case "check":
                check();
                break;
            case "bounds":
                View window = topWindow();
                bounds(window, window, "");
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            case "dump":
                if (stack.isEmpty() || inBack) {
                    say("(no screen of the app shows)");
                } else {
                    dump(topWindow());
                }
                break;
            case "shot":
                shot(new File(arg));
                break;
            case "rn":
                rn(arg, parts.length > 2 ? parts[2] : "");
                break;
            case "push":
                push(line.substring(line.indexOf(' ') + 1).trim());
                break;
            case "js":
                js(arg, parts.length > 2 ? parts[2] : null);
                break;
            case "qrlogin":
                qrLogin(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    // ---------------- the host: activities ----------------

    /** A route goes through the app's router tables to its Activity; anything else is a class. */
    private Intent openIntent(String target) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
            return intent.addFlags(postcard.getFlags());
        }
        return new Intent(app, Class.forName(target));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = pm.resolveActivity(intent, 0);
            if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
                say("outside the app, not opened: " + intent);
                return;
            }
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        String className = component.getClassName();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            ActivityInfo info = pm.getActivityInfo(component, 0);
            if (info.targetActivity != null) {
                className = info.targetActivity;
            }
            launchMode = info.launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            say("not in the manifest: " + className);
        }
        // The activity stack's rules for the flags and launch modes. All the app's screens share one
        // task (the manifest names no other affinity), so NEW_TASK alone starts the screen on top of it.
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            clearAbove(-1);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
            // The screens above the newest one of this class finish; a standard one without
            // SINGLE_TOP finishes too and is created again with the new intent.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(className)) {
                    clearAbove(singleTop ? i : i - 1);
                    break;
                }
            }
        }
        if (singleTop && !stack.isEmpty() && stack.get(stack.size() - 1).get().getClass().getName().equals(className)) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (stopped.remove(top)) {
                top.newIntent(intent).restart().resume();
            } else {
                top.pause().newIntent(intent).resume();
            }
            say("screen " + describeTop() + " (new intent)");
            return;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
            if (!previous.get().isFinishing() && stopped.add(previous)) {
                previous.pause().stop();
            }
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        say("screen " + describeTop());
    }

    /** Finishes the screens above the given index, newest first, as the stack clears them. */
    private void clearAbove(int index) {
        while (stack.size() > index + 1) {
            requestCodes.remove(stack.size() - 1);
            ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
            above.get().finish();
            destroy(above);
            say("finished " + above.get().getClass().getName());
        }
    }

    /** Ends the top activity; the one below it gets the result it asked for and comes back. */
    private void endTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        Activity finished = top.get();
        destroy(top);
        say("finished " + finished.getClass().getName());
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (!below.get().isFinishing() && !inBack) {
                if (requestCode >= 0) {
                    shadowOf(below.get()).receiveResult(new Intent(RuntimeEnvironment.getApplication(), finished.getClass()),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                below.restart().resume();
                stopped.remove(below);
                say("screen " + describeTop());
            }
        }
    }

    private void destroy(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** Runs what is due on the main thread and plays the system's part until nothing changes. */
    private void settle() throws ClassNotFoundException {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (ActivityController<? extends Activity> controller : stack) {
                if (shadowOf(controller.get()).isTaskMovedToBack() && movedBack.add(controller.get())) {
                    inBack = true;
                    say("the app's task moved to the back: the TV's home screen shows");
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    if (stopped.add(top)) {
                        top.pause().stop();
                    }
                }
            }
            // Robolectric queues each start twice (with and without its request code): take the
            // one and drop its twin, so that no start is handed over again later.
            ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
            ShadowActivity.IntentForResult started = system.getNextStartedActivityForResult();
            if (started != null) {
                system.getNextStartedActivity();
                launch(started.intent, started.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    if (i == stack.size() - 1) {
                        endTop();
                    } else {
                        destroy(stack.remove(i));
                        requestCodes.remove(i);
                    }
                    changed = true;
                    break;
                }
            }
            if (!stack.isEmpty() && !inBack) {
                // The display draws a new window's first frame: its views are then attached to the
                // window, which only then shows (to dump) and takes keys with their down/up tracking.
                View window = topWindow();
                for (int frame = 0; frame < 3 && !window.isAttachedToWindow(); frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                }
                handOverTextures(window);
            }
            reportReact();
            if (ShadowToast.shownToastCount() != toastCount) {
                toastCount = ShadowToast.shownToastCount();
                say("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets the app's own threads run for the given time while the main thread's clock moves on. */
    private void waitFor(long ms) throws Exception {
        for (long done = 0; done < ms; done += 50) {
            long slice = Math.min(50, ms - done);
            Thread.sleep(slice);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            settle();
        }
    }

    /**
     * The display's part: the renderer gives each shown TextureView its texture when it first draws
     * it; Robolectric draws none, so the host hands one over and tells the view's listener.
     */
    public static void handOverTextures(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            if (textureView.getSurfaceTexture() == null) {
                SurfaceTexture texture = new SurfaceTexture(0);
                textureView.setSurfaceTexture(texture);
                if (textureView.getSurfaceTextureListener() != null) {
                    textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture,
                            textureView.getWidth(), textureView.getHeight());
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                handOverTextures(group.getChildAt(i));
            }
        }
    }

    /**
     * The JS of an open RN page: {@code rn <Module>.<method> <json array>} calls the @ReactMethod
     * of that JS name on the module that the app's React host made from its package, through the
     * bridge, with the JSON values as JS hands them over (numbers as doubles, objects and arrays as
     * native maps and arrays); each Callback or Promise parameter takes a JS function (its callback
     * id, two for a promise). {@code rn view <Manager> <json props>} is the UIManager's part: the
     * view manager creates its view on the top screen and takes the props. What comes back is
     * printed as it comes (reportReact).
     */
    @SuppressWarnings("unchecked")
    private void rn(String target, String json) throws Exception {
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (context == null) {
            throw new IllegalStateException("no React context: open an RN page first");
        }
        reportReact();
        if (target.equals("view")) {
            String[] view = json.split("\\s+", 2);
            ViewManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager().createViewManager(view[0]);
            View created = manager.createView(new ThemedReactContext((ReactApplicationContext) context,
                    stack.get(stack.size() - 1).get()), null, null, null);
            created.setId(reactViewTag += 2);
            if (view.length > 1) {
                manager.updateProperties(created, new ReactStylesDiffMap(Arguments.makeNativeMap(new Gson().fromJson(view[1], Map.class))));
            }
            say("rn view " + created.getId() + ": " + created.getClass().getName());
            return;
        }
        List<?> values = json.isEmpty() ? new ArrayList<>() : new Gson().fromJson(json, List.class);
        String moduleName = target.substring(0, target.indexOf('.'));
        String methodName = target.substring(target.indexOf('.') + 1);
        Method method = null;
        for (Method candidate : context.getCatalystInstance().getNativeModule(moduleName).getClass().getMethods()) {
            if (candidate.getName().equals(methodName) && candidate.isAnnotationPresent(ReactMethod.class)) {
                method = candidate;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no @ReactMethod " + target);
        }
        List<Object> args = new ArrayList<>();
        int next = 0;
        for (Class<?> type : method.getParameterTypes()) {
            if (type == Callback.class) {
                args.add(reactFunction(target + " callback"));
            } else if (type == Promise.class) {
                args.add(reactFunction(target + " resolve"));
                args.add(reactFunction(target + " reject"));
            } else if (next < values.size()) {
                args.add(values.get(next++));
            }
        }
        // Whatever JS passes beyond the parameters goes too: the bridge checks the count.
        args.addAll(values.subList(next, values.size()));
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            args.set(i, value instanceof Map ? Arguments.makeNativeMap((Map<String, Object>) value)
                    : value instanceof List ? Arguments.makeNativeArray((List<?>) value) : value);
        }
        ((JsFreeCatalystInstance) context.getCatalystInstance()).callNativeMethod(moduleName, methodName, args.toArray());
    }

    private int reactFunction(String name) {
        int id = reactFunctions.size() + 1;
        reactFunctions.put(id, name);
        return id;
    }

    /** What the app's native side sent to JS since the last report: callbacks and events. */
    private void reportReact() {
        if (!EZReactContextManager.getReactNativeHost().hasInstance()) {
            return;
        }
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (context == null || !(context.getCatalystInstance() instanceof JsFreeCatalystInstance)) {
            return;
        }
        JsFreeCatalystInstance bridge = (JsFreeCatalystInstance) context.getCatalystInstance();
        if (bridge != reactBridge) {
            reactBridge = bridge;
            reactCallsReported = 0;
            reactCallbacksReported = 0;
        }
        List<JsFreeCatalystInstance.CallbackCall> callbacks = bridge.getCallbacks();
        for (; reactCallbacksReported < callbacks.size(); reactCallbacksReported++) {
            JsFreeCatalystInstance.CallbackCall call = callbacks.get(reactCallbacksReported);
            say("rn " + reactFunctions.get(call.callbackId) + ": " + call.args);
        }
        List<JsFreeCatalystInstance.JsCall> calls = bridge.getJsCalls();
        for (; reactCallsReported < calls.size(); reactCallsReported++) {
            JsFreeCatalystInstance.JsCall call = calls.get(reactCallsReported);
            if (call.module.equals("RCTDeviceEventEmitter") || call.module.equals("RCTEventEmitter")) {
                say("rn event " + call);
            }
        }
    }

    /**
     * The long-link library's part: it hands a pushed message (its JSON text) to EzLongLink's data
     * callback from its own thread; then the status bar shows what the app posted. {@code push clear}
     * is the person clearing the shown notifications, which sends each one's delete intent.
     */
    private void push(String message) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (message.equals("clear")) {
            for (StatusBarNotification shown : manager.getActiveNotifications()) {
                manager.cancel(shown.getTag(), shown.getId());
                if (shown.getNotification().deleteIntent != null) {
                    shown.getNotification().deleteIntent.send();
                }
                say("notification cleared: " + shadowOf(shown.getNotification()).getContentText());
            }
            return;
        }
        Method data = EzLongLink.class.getDeclaredMethod("dataCallback", String.class);
        data.setAccessible(true);
        Thread link = new Thread(() -> {
            try {
                data.invoke(EzLongLink.getInstance(), message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "ezLongLink");
        link.start();
        link.join();
        settle();
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            say("notification: " + shadowOf(shown.getNotification()).getContentTitle() + ": "
                    + shadowOf(shown.getNotification()).getContentText());
        }
    }

    /**
     * A page's script on the open web page: its bridge calls the app by loading
     * {@code shipin7://jsbridge/<command>?callbackId=..[&paramId=..]}; when the app asks for the
     * parameters ({@code javascript:window.<interface>.evaluate(n,YsAppBridge.requestParam['id'])}),
     * the script hands them to that JavaScript interface from the WebView's bridge thread. What the
     * app loads into or runs on the page is printed.
     */
    private void js(String command, String params) throws Exception {
        WebView web = findWebView(topWindow());
        if (web == null) {
            throw new IllegalStateException("no web page on " + describeTop());
        }
        ShadowWebView page = shadowOf(web);
        String id = String.valueOf(++jsCalls);
        String call = "shipin7://jsbridge/" + command + "?callbackId=cb" + id + (params == null ? "" : "&paramId=p" + id);
        String loaded = page.getLastLoadedUrl();
        String ran = page.getLastEvaluatedJavascript();
        if (!page.getWebViewClient().shouldOverrideUrlLoading(web, call)) {
            say("the page's client did not take " + call);
        }
        Matcher ask = Pattern.compile("^javascript:window\\.(\\w+)\\.(\\w+)\\((\\d+),YsAppBridge\\.requestParam\\['p" + id + "'\\]\\)$")
                .matcher(String.valueOf(page.getLastLoadedUrl()));
        if (params != null && ask.matches()) {
            say("page gets: " + page.getLastLoadedUrl());
            loaded = page.getLastLoadedUrl();
            Object bridge = page.getJavascriptInterface(ask.group(1));
            Method method = bridge.getClass().getMethod(ask.group(2), int.class, String.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                throw new IllegalStateException(ask.group(2) + " is not open to pages");
            }
            Thread javaBridge = new Thread(() -> {
                try {
                    method.invoke(bridge, Integer.parseInt(ask.group(3)), params);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }, "JavaBridge");
            javaBridge.start();
            javaBridge.join();
        }
        // The answer comes on the main thread, after the frame that a new screen or menu waits for.
        waitFor(100);
        if (!Objects.equals(loaded, page.getLastLoadedUrl())) {
            say("page gets: " + page.getLastLoadedUrl());
        }
        if (!Objects.equals(ran, page.getLastEvaluatedJavascript())) {
            say("page runs: " + page.getLastEvaluatedJavascript());
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return view.isShown() ? (WebView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The phone's part of the TV's QR-code login: the phone app, logged in as the account, scans the
     * code that the TV shows (Robolectric's default graphics draw no picture, so it is read from the
     * QR login screen) and confirms it, through the stand-in server's stub/qrcode/scan and
     * stub/qrcode/confirm; the TV's next poll logs in.
     */
    private void qrLogin(String account) throws Exception {
        Activity tv = stack.get(stack.size() - 1).get();
        Field shown = tv.getClass().getDeclaredField("qrCode");
        shown.setAccessible(true);
        String code = URLEncoder.encode((String) shown.get(tv), "UTF-8");
        for (String call : new String[] {"scan?qrcode=" + code, "confirm?qrcode=" + code + "&account=" + URLEncoder.encode(account, "UTF-8")}) {
            HttpURLConnection phone = (HttpURLConnection) new URL(System.getProperty(UrlManager.SERVER_PROPERTY) + "stub/qrcode/" + call).openConnection();
            phone.setRequestMethod("POST");
            say("phone stub/qrcode/" + call + ": " + new String(phone.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---------------- the person: remote control and screen ----------------

    /**
     * The window on top: the newest showing dialog of the top activity, else the activity's own. A
     * dialog belongs to its activity's window, so a newer activity covers it.
     */
    private View topWindow() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen is open");
        }
        Activity top = stack.get(stack.size() - 1).get();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == top && shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return top.getWindow().getDecorView();
    }

    /**
     * As the system does with a key: the window's views and its activity see it first; a D-pad
     * move that nobody takes moves the focus.
     */
    private void key(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key");
        }
        if (inBack) {
            say("the TV's home screen takes the key");
            return;
        }
        View root = topWindow();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        if (!handled) {
            int direction = focusDirection(keyCode);
            if (direction != 0) {
                View focused = root.findFocus();
                if (focused == null) {
                    root.restoreDefaultFocus();
                } else {
                    View next = focused.focusSearch(direction);
                    if (next != null) {
                        next.requestFocus(direction);
                    }
                }
            }
        }
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            default:
                return 0;
        }
    }

    private View findView(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : topWindow().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + describeTop());
        }
        return view;
    }

    /**
     * A person's touch on the view's middle, after scrolling it into sight as a person would. Fails
     * when the view is not shown, is 0 px, lies off the screen or the touch reaches another view.
     */
    private void tap(View view) throws Exception {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + describe(view));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        View root = topWindow();
        String fault = fault(view, root);
        if (fault != null) {
            throw new AssertionError(fault + ": " + describe(view));
        }
        int[] at = place(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Fails on each shown control or text of the top screen that is 0 px, off the screen or covered. */
    private void check() {
        List<String> faults = new ArrayList<>();
        View root = topWindow();
        collectFaults(root, root, faults);
        for (String fault : faults) {
            say("fault: " + fault);
        }
        if (!faults.isEmpty()) {
            throw new AssertionError(faults.size() + " fault(s) on " + describeTop() + ", first: " + faults.get(0));
        }
        say("check: no fault on " + describeTop());
    }

    private static void collectFaults(View view, View root, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String fault = fault(view, root);
            if (fault != null) {
                faults.add(fault + ": " + describe(view));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectFaults(group.getChildAt(i), root, faults);
            }
        }
    }

    /**
     * What keeps a shown view from a person: 0 px; a side past the edge of a parent that cannot
     * scroll that way (the window included); a touch on its middle that another view takes.
     */
    private static String fault(View view, View root) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "0 px";
        }
        int[] at = place(view);
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View box = (View) parent;
            int[] boxAt = place(box);
            boolean across = at[0] < boxAt[0] || at[0] + view.getWidth() > boxAt[0] + box.getWidth();
            boolean down = at[1] < boxAt[1] || at[1] + view.getHeight() > boxAt[1] + box.getHeight();
            if (across && !box.canScrollHorizontally(1) && !box.canScrollHorizontally(-1)
                    || down && !box.canScrollVertically(1) && !box.canScrollVertically(-1)) {
                return "off the screen, past " + describe(box);
            }
            if (across || down) {
                return null;
            }
        }
        View hit = touched(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        if (hit != null && !within(hit, view) && !within(view, hit)) {
            return "covered by " + describe(hit);
        }
        return null;
    }

    /** The view that a touch at (x, y) of the window reaches: the topmost shown one there that takes touches. */
    private static View touched(View view, int x, int y) {
        int[] at = place(view);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(0, group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View hit = touched(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A list or scroll view takes the touch to scroll, though it is not clickable.
        boolean scrolls = view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
        return view.isClickable() || view.isLongClickable() || scrolls ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view's place in its window, whose decor view (the root that takes the touches) is at 0,0. */
    private static int[] place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Each shown view of the top screen with its size and place, indented by depth. */
    private static void bounds(View view, View root, String indent) {
        if (!view.isShown()) {
            return;
        }
        int[] at = place(view);
        String fault = view.isClickable() || view instanceof TextView ? fault(view, root) : null;
        say(indent + describe(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                + (fault != null ? "  <- " + fault : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bounds(group.getChildAt(i), root, indent + "  ");
            }
        }
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name += "#" + view.getId();
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            name += " \"" + ((TextView) view).getText() + "\"";
        }
        return name;
    }

    /** The first shown view of the top screen, in screen order, whose text is the given one. */
    private View findText(String text) {
        View found = findText(topWindow(), text);
        if (found == null) {
            throw new IllegalArgumentException("no text \"" + text + "\" on " + describeTop());
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible texts, in screen order; the focused view is marked with *. */
    private void dump(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            say((view.isFocused() ? "* " : "  ") + ((TextView) view).getText());
        } else if (view.isFocused()) {
            say("* [" + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i));
            }
        }
    }

    private void shot(File file) throws Exception {
        View root = topWindow();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("saved " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    private String describeTop() {
        return stack.isEmpty() ? "(none)" : stack.get(stack.size() - 1).get().getClass().getName();
    }

    private static void say(String text) {
        System.out.println("[run] " + text);
    }
}
