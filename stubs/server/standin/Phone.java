// Stand-in for the phone: Robolectric (the app's host here) driven as a user would drive the app.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone: drives the app on Robolectric the way a user would. It launches the
 * manifest's launcher activity, taps views by their id name, types into them, goes back, follows
 * every activity the app starts (and hands results back to the one that asked), and after each
 * step lets the app settle: the main looper, the network threads and the app's timers (a few
 * seconds of clock time).
 */
public class Phone {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final PhoneGallery gallery = Robolectric.buildContentProvider(PhoneGallery.class).create(MediaStore.AUTHORITY).get();
    private Intent photoAsked;
    private Activity photoAskedBy;
    private int pushes;
    private static String sms = "";
    // The toasts named in a description, and those shown before the phone started.
    private final Set<Toast> namedToasts = Collections.newSetFromMap(new IdentityHashMap<>());

    {
        Collections.addAll(namedToasts, shownToasts());
    }

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent requestIntent;

        Entry(ActivityController<? extends Activity> controller, Intent requestIntent) {
            this.controller = controller;
            this.requestIntent = requestIntent;
        }
    }

    /**
     * Launches the manifest's launcher activity and lets the app settle. The user has allowed the
     * permissions that the manifest asks for; the position is the setting's (see location).
     */
    public static Phone start() {
        PhoneLocation.reset();
        Phone phone = new Phone();
        PhoneWeChat.install(phone.app);
        // The phone's Android ID, as every phone has one (Robolectric sets none).
        if (Settings.Secure.getString(phone.app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(phone.app.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
        }
        try {
            String[] asked = phone.app.getPackageManager().getPackageInfo(phone.app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(phone.app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent launch = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
        phone.open(launch, null);
        phone.settle();
        return phone;
    }

    /** The SMS stand-in: a text that the server stand-in "sends" to a phone number arrives here. */
    public static void receiveSms(String number, String text) {
        sms = text;
    }

    /** The code (the first run of four or more digits) of the last SMS that the phone received. */
    public static String smsCode() {
        Matcher code = Pattern.compile("\\d{4,}").matcher(sms);
        return code.find() ? code.group() : "";
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public String screen() {
        Activity activity = current();
        return activity == null ? "(no screen)" : activity.getClass().getSimpleName();
    }

    /** The texts a user sees now: the current screen's, then those of each dialog shown over it. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), texts);
        }
        for (Dialog dialog : dialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (View popup : popups()) {
            collect(popup, texts);
        }
        return texts;
    }

    /**
     * The screen, its texts, and the toasts shown since the last description, in order, each toast
     * once (one that its timer shows again after it was named is not named again).
     */
    public String describe() {
        StringBuilder toast = new StringBuilder();
        for (Toast shown : shownToasts()) {
            if (namedToasts.add(shown)) {
                toast.append(" | toast: ").append((String) ReflectionHelpers.getField(Shadow.extract(shown), "text"));
            }
        }
        StringBuilder bar = new StringBuilder();
        for (StatusBarNotification shown : notifications().getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            bar.append(" | notification: ").append(extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(": ").append(extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return "[" + screen() + "] " + String.join(" | ", texts()) + toast + bar;
    }

    /**
     * A push message, delivered as the push service delivers one: the push SDK shows its
     * notification (this title and text) and hands the message to the receivers that the manifest
     * declares for MessageReceiver.ACTION_RECEIVE, with the extras (a JSON object, "" for none)
     * and the notification's id that the SDK adds to them (_ALIYUN_NOTIFICATION_ID_).
     */
    public Phone push(String title, String text, String extras) {
        int id = 1000 + ++pushes;
        String extraMap;
        try {
            extraMap = new JSONObject(extras.isEmpty() ? "{}" : extras).put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(id)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("the extras are not a JSON object: " + extras, e);
        }
        Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("summary", text).putExtra("extraMap", extraMap);
        notifications().createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        notifications().notify(id, new Notification.Builder(app, "push").setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, opened, PendingIntent.FLAG_IMMUTABLE)).build());
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("summary", text).putExtra("extraMap", extraMap));
        settle();
        return this;
    }

    /**
     * Taps the notification with this title in the status bar (the last one for ""): it goes
     * away and the push SDK tells the receivers that it was opened (their opening code runs).
     */
    public Phone openNotification(String title) {
        StatusBarNotification tapped = null;
        for (StatusBarNotification shown : notifications().getActiveNotifications()) {
            CharSequence shownTitle = shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title.isEmpty() || title.contentEquals(shownTitle == null ? "" : shownTitle)) {
                tapped = shown;
            }
        }
        if (tapped == null) {
            throw new IllegalStateException("no notification \"" + title + "\" on " + describe());
        }
        notifications().cancel(tapped.getId());
        try {
            tapped.getNotification().contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the view with this id name (R.id.name), in a dialog shown on top first. */
    public Phone tap(String idName) {
        View view = find(idName);
        if (!view.performClick()) {
            view.callOnClick();
        }
        settle();
        return this;
    }

    /** Taps the first shown view whose text is this one, or the nearest clickable parent of it. */
    public Phone tapText(String text) {
        View view = findText(text);
        if (view == null) {
            throw new IllegalStateException("no view shows \"" + text + "\" on " + describe());
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = view;
        }
        target.performClick();
        settle();
        return this;
    }

    /** Taps item n of the list (an AdapterView, a pull-to-refresh list's own list, or a RecyclerView's n-th child) with this id name. */
    public Phone item(String idName, int n) {
        View view = adapterView(find(idName));
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        } else {
            ((ViewGroup) view).getChildAt(n).performClick();
        }
        settle();
        return this;
    }

    // A pull-to-refresh list's own ListView, else the view itself.
    private static View adapterView(View view) {
        return view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view;
    }

    public Phone type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
        return this;
    }

    /** Presses the keyboard's action key (search, done …) of the field with this id name. */
    public Phone submit(String idName) {
        TextView field = find(idName);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle();
        return this;
    }

    /**
     * The phone's position from now on, "LAT,LNG" in WGS-84 as its GPS gives it ("none" or empty: no
     * fix); the app's location requests get it (PhoneLocation). At the start it is the setting
     * "phone.location".
     */
    public Phone location(String latLng) {
        PhoneLocation.set(PhoneLocation.parse(latLng));
        settle();
        return this;
    }

    /**
     * The image file at this path (absolute, or from the working folder) as the photo: a camera
     * asked for by the screen writes it to the output the screen gave; else it is put in the
     * phone's gallery (PhoneGallery) and, when the screen asked to pick one, it is the one picked.
     */
    public Phone photo(String path) {
        File image = new File(path);
        Intent asked = photoAsked;
        photoAsked = null;
        try {
            Intent data = null;
            if (asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output == null) {
                    data = new Intent().putExtra("data", BitmapFactory.decodeFile(image.getPath()));
                } else {
                    try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                            : app.getContentResolver().openOutputStream(output)) {
                        Files.copy(image.toPath(), out);
                    }
                }
            } else {
                data = new Intent().setData(gallery.add(image));
            }
            if (asked != null) {
                shadowOf(photoAskedBy).receiveResult(asked, Activity.RESULT_OK, data);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the photo " + image.getAbsolutePath(), e);
        }
        settle();
        return this;
    }

    private static boolean isPhotoRequest(Intent intent) {
        String action = intent.getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
                || Intent.ACTION_GET_CONTENT.equals(action);
    }

    /**
     * The back key: leaves the camera or the gallery that a screen opened (nothing taken), else
     * closes a dialog shown on top, else the current screen.
     */
    public Phone back() {
        List<Dialog> shown = dialogs();
        if (photoAsked != null) {
            shadowOf(photoAskedBy).receiveResult(photoAsked, Activity.RESULT_CANCELED, null);
            photoAsked = null;
        } else if (!shown.isEmpty()) {
            shown.get(shown.size() - 1).onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
        return this;
    }

    public <T extends View> T find(String idName) {
        // "android:NAME" names a platform id (the QR scan stand-in's field is android:edit)
        int id = idName.startsWith("android:")
                ? app.getResources().getIdentifier(idName.substring(8), "id", "android")
                : app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        for (View popup : popups()) {
            View view = popup.findViewById(id);
            if (view != null && view.isShown()) {
                return (T) view;
            }
        }
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (view != null && view.isShown()) {
                return (T) view;
            }
        }
        View view = current() == null ? null : current().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + describe());
        }
        return (T) view;
    }

    /**
     * Lets the app settle: runs the main looper until the network threads are idle and nothing is
     * left to run now, moves the clock on so that the app's timers fire, then follows the screens
     * the app started or finished.
     */
    public void settle() {
        for (int round = 0; round < 10; round++) {
            drain();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            drain();
            if (!follow()) {
                return;
            }
        }
    }

    private void drain() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (networkBusy() || searchBusy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    // The toasts shown so far (the Timer threads of the app's toasts add to the list).
    private Toast[] shownToasts() {
        return shadowOf(app).getShownToasts().toArray(new Toast[0]);
    }

    /**
     * OkHttp names a thread after the URL while it runs a call, and "OkHttp Dispatcher" otherwise: a
     * dispatcher thread that is not waiting for work has just been handed a call it has not named yet.
     * Glide's "fifo-pool-thread-" threads are busy while they load an image, whose result they post to
     * the main looper (after a test's end, into the next test's start).
     * A java.util.Timer (through which the app's toasts show) is busy while it runs a task, and while
     * a task of its queue is due now, which it may not have woken for yet; a task due later (a
     * toast's repeat) is not waited for.
     */
    private static boolean networkBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            Thread.State state = thread.getState();
            if (name.startsWith("OkHttp http") || (name.equals("OkHttp Dispatcher") || name.startsWith("fifo-pool-thread-"))
                    && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING
                    || thread.getClass().getName().equals("java.util.TimerThread")
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED || taskDue(thread))) {
                return true;
            }
        }
        return false;
    }

    // Whether the first task in the queue of this Timer's thread is due (java.util is opened to the tests).
    private static boolean taskDue(Thread timer) {
        Object queue = ReflectionHelpers.getField(timer, "queue");
        synchronized (queue) {
            TimerTask[] tasks = ReflectionHelpers.getField(queue, "queue");
            return (int) ReflectionHelpers.getField(queue, "size") > 0
                    && (long) ReflectionHelpers.getField(tasks[1], "nextExecutionTime") <= System.currentTimeMillis();
        }
    }

    /**
     * AMap's search jar (routes, geocoding) runs each query on a thread of its own, busy while the
     * jar's code runs on it.
     */
    private static boolean searchBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = entry.getKey().getState();
            if (entry.getKey() == Thread.currentThread() || state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING) {
                continue;
            }
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().startsWith("com.amap.api.services.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the screens the app started and closes those it finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(app).peekNextStartedActivityForResult();
            boolean wantsResult = false;
            if (forResult != null && forResult.intent == intent) {
                shadowOf(app).getNextStartedActivityForResult();
                wantsResult = forResult.requestCode >= 0;
            }
            ResolveInfo info = intent.getComponent() != null ? null
                    : app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            String target = intent.getComponent() == null ? "" : intent.getComponent().getPackageName();
            if (!app.getPackageName().equals(target)) {
                if (PhoneWeChat.PACKAGE.equals(target)) {
                    PhoneWeChat.receive(app, intent);
                } else if (wantsResult && isPhotoRequest(intent)) { // the camera or the gallery: the photo step answers
                    photoAsked = intent;
                    photoAskedBy = current();
                }
                changed = true;
                continue; // another app's screen (WeChat; a dialer, a browser … are not on this phone)
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            open(intent, wantsResult ? intent : null);
            changed = true;
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            Entry top = stack.remove(stack.size() - 1);
            ShadowActivity shadow = shadowOf(top.controller.get());
            top.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (top.requestIntent != null) {
                    shadowOf(below.controller.get()).receiveResult(top.requestIntent, shadow.getResultCode(), shadow.getResultIntent());
                }
                below.controller.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent, Intent requestIntent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestIntent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialogs shown over the current screen (those of the screens below it are hidden by it). */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && (!(context instanceof Activity) || context == current())) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The popup windows (PopupWindow's decor views) shown over the current screen, as the window manager holds them. */
    private List<View> popups() {
        List<View> shown = new ArrayList<>();
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            Object global = type.getMethod("getInstance").invoke(null);
            Field views = type.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View view : new ArrayList<>((List<View>) views.get(global))) {
                Context context = view.getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (view.getClass().getName().startsWith(PopupWindow.class.getName()) && view.isShown() && context == current()) {
                    shown.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    private View findText(String text) {
        for (View popup : popups()) {
            View view = findText(popup, text);
            if (view != null) {
                return view;
            }
        }
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = findText(shown.get(i).getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
        }
        return current() == null ? null : findText(current().getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof WebView && ((PhoneWebView) Shadow.extract(view)).page() != null) {
            texts.add("web: " + ((PhoneWebView) Shadow.extract(view)).page());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first web page shown in this view or below it, or null. */
    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a link to this URL in the web page shown: the page's WebViewClient may take it (open a
     * screen, load it itself); else the WebView loads it.
     */
    public Phone link(final String url) {
        WebView page = current() == null ? null : webView(current().getWindow().getDecorView());
        if (page == null) {
            throw new IllegalStateException("no web page on " + describe());
        }
        WebViewClient client = shadowOf(page).getWebViewClient();
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
        if (client == null || !client.shouldOverrideUrlLoading(page, request)) {
            page.loadUrl(url);
        }
        settle();
        return this;
    }
}
