/*
 * Robolectric tests for sign-in: one-tap login, the agreement pages, phone-and-code login, the
 * profile form after login, and the update check. `StandInServices.start()` runs before each test,
 * and the tests reach those services through `VerificationService` and `UpdateService`. State that
 * lasts past a single call includes the default Realm users, the user returned by
 * `UserUtil.getUser()`, the static `UpdateService.latestVersion` and the JVM proxy properties;
 * `@After` restores the last two. Network work runs off the main thread, so results are awaited
 * with `TestSupport.waitFor` rather than asserted at once.
 */
package com.obnolia.ja26tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolia.ja26tl.activity.AgreementActivity;
import com.obnolia.ja26tl.activity.MainActivity;
import com.obnolia.ja26tl.activity.OnekeyActivity;
import com.obnolia.ja26tl.activity.RegisterActivity;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.standin.StandInServices;
import com.obnolia.ja26tl.standin.UpdateService;
import com.obnolia.ja26tl.standin.VerificationService;
import com.obnolia.ja26tl.update.UpdateActivity;
import com.obnolia.ja26tl.utils.UserUtil;

import io.realm.Realm;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A number that the login form accepts and for which `VerificationService` issues a code.
     */
    private static final String PHONE = "13912345678";

    /**
     * Proxy settings are saved before each test because some tests clear `http.proxyHost` or point
     * `https.proxyPort` at a closed port.
     */
    private String httpProxy;
    private String httpsProxyPort;

    @Before
    public void startServices() {
        StandInServices.start();
        httpProxy = System.getProperty("http.proxyHost");
        httpsProxyPort = System.getProperty("https.proxyPort");
    }

    @After
    public void reset() {
        // Puts the reported latest version back so that tests which don't expect an update screen
        // see none.
        UpdateService.latestVersion = "1.0.0";
        System.setProperty("http.proxyHost", httpProxy);
        System.setProperty("https.proxyPort", httpsProxyPort);
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's shared click debounce
    }

    /**
     * Fully qualified because two classes share the simple name `RegisterActivity`: this one is
     * the phone and code login screen, and `activity.RegisterActivity` is the profile form.
     */
    private static com.obnolia.ja26tl.verificationCode.RegisterActivity phoneLogin() {
        return Robolectric.buildActivity(com.obnolia.ja26tl.verificationCode.RegisterActivity.class).setup().get();
    }

    private static RegisterActivity profileForm() {
        // Read-storage permission is granted up front so that tapping the camera area opens the
        // content picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The `phone` extra carries the number that the login screen passes on to the form.
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("phone", PHONE)).setup().get();
    }

    private static String pickHead(Activity form) throws Exception {
        click(form, R.id.cameraRl);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An empty temporary `.png` file serves as the picked image; its path is returned so the
        // test can compare it with the saved head URL.
        File file = File.createTempFile("head", ".png");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return file.getPath();
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Idling before each tap runs any pending posted work first, including the debounce reset
        // noted in `reset`, so two taps in a row both register.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void assertStarted(Activity from, Class<?> target) {
        // `getNextStartedActivity` removes the intent it returns, so repeated calls check started
        // activities in order.
        assertEquals(target.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTapLoginCreatesOwnerOnceAndIsRemembered() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obnolia.ja26tl");
        OnekeyActivity first = Robolectric.buildActivity(OnekeyActivity.class, launch).setup().get();
        // The first tap is expected to create an owner user with `13800000000` and open the main
        // screen.
        first.findViewById(R.id.tv_next).performClick();
        assertStarted(first, MainActivity.class);
        assertTrue(UserUtil.getUser().isOwner());
        assertEquals("13800000000", UserUtil.getUser().getPhone());

        // A second launch with that user stored should open the main screen straight away and
        // finish; the extra tap below must not add a second Realm record for the same phone.
        OnekeyActivity second = Robolectric.buildActivity(OnekeyActivity.class, launch).setup().get();
        assertStarted(second, MainActivity.class);
        assertTrue(second.isFinishing());
        second.findViewById(R.id.tv_next).performClick();
        assertEquals(1, Realm.getDefaultInstance().where(UserModel.class).equalTo("phone", "13800000000").findAll().size());
    }

    @Test
    public void agreementLinksShowPrivacyPolicyAndUserAgreement() {
        OnekeyActivity onekey = Robolectric.buildActivity(OnekeyActivity.class).setup().get();
        int[] links = {R.id.tv_privacy, R.id.tv_agreement};
        int[] texts = {R.string.agreement_privacy, R.string.agreement_user};
        // `links[i]` and `texts[i]` are paired: the privacy link must open the privacy text, and
        // the agreement link the user agreement.
        for (int i = 0; i < 2; i++) {
            onekey.findViewById(links[i]).performClick();
            Intent intent = shadowOf(onekey).getNextStartedActivity();
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(page.getString(texts[i]), text(page, R.id.agreementTv));
        }
    }

    @Test
    public void phoneLoginWithIssuedCodeOpensProfileForm() {
        com.obnolia.ja26tl.verificationCode.RegisterActivity login = phoneLogin();
        set(login, R.id.edit_account, PHONE);
        click(login, R.id.tv_register);
        // The six code boxes (`nAll`) appear once a code is requested.
        assertEquals(View.VISIBLE, login.findViewById(R.id.nAll).getVisibility());
        // The countdown first shows 59 s after the request returns off the main thread, hence the
        // polling; one more simulated second shows 58 s, and the button stays disabled while the
        // countdown runs.
        TestSupport.waitFor(() -> text(login, R.id.get_verification).equals("重新发送(59s)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(58s)", text(login, R.id.get_verification));
        assertFalse(login.findViewById(R.id.get_verification).isEnabled());

        // Reads the code the service issued for this number; typing it should put one character in
        // each of the boxes `n1`…`n6`.
        String code = VerificationService.codeFor(PHONE);
        set(login, R.id.edit_verification, code);
        int[] boxes = {R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6};
        for (int i = 0; i < 6; i++) {
            assertEquals(code.substring(i, i + 1), text(login, boxes[i]));
        }
        click(login, R.id.tv_login);
        // Login finishes the screen asynchronously; the next started intent must be the profile
        // form, carrying the phone.
        TestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
    }

    @Test
    public void phoneLoginSignsInTestPhoneOnlyInDebugBuildsAndStoredPhoneWithoutCode() {
        com.obnolia.ja26tl.verificationCode.RegisterActivity login = phoneLogin();
        set(login, R.id.edit_account, "13800000000");
        click(login, R.id.tv_register);
        assertEquals(View.VISIBLE, login.findViewById(R.id.nAll).getVisibility());
        // In a non-debuggable build this number receives a code and signs nothing in, so no
        // activity starts.
        TestSupport.waitFor(() -> VerificationService.codeFor("13800000000") != null);
        assertNull(shadowOf(login).getNextStartedActivity());

        // With `FLAG_DEBUGGABLE` set, the same number is expected to sign in at once and open the
        // main screen.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        login = phoneLogin();
        set(login, R.id.edit_account, "13800000000");
        click(login, R.id.tv_register);
        assertStarted(login, MainActivity.class);
        assertEquals("13800000000", UserUtil.getUser().getPhone());

        String stored = "13700000001";
        // A phone stored in Realm signs in without a code: the main screen opens and `codeFor`
        // stays null for that number.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObject(UserModel.class).setPhone(stored);
        realm.commitTransaction();
        login = phoneLogin();
        set(login, R.id.edit_account, stored);
        click(login, R.id.tv_register);
        assertStarted(login, MainActivity.class);
        assertEquals(stored, UserUtil.getUser().getPhone());
        assertNull(VerificationService.codeFor(stored));
    }

    @Test
    public void profileFormStoresOwnerAndOpensMain() throws Exception {
        RegisterActivity form = profileForm();
        String head = pickHead(form);
        // The head image loads asynchronously, so the test waits until `headCiv` has a drawable.
        TestSupport.waitFor(() -> ((ImageView) form.findViewById(R.id.headCiv)).getDrawable() != null);
        click(form, R.id.girlTv);
        // Choosing the girl option is expected to swap its background to `bg_register_girl` and
        // leave the boy option on `bg_register`.
        assertEquals(R.drawable.bg_register_girl, shadowOf(form.findViewById(R.id.girlTv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_register, shadowOf(form.findViewById(R.id.boyTv).getBackground()).getCreatedFromResId());
        set(form, R.id.nickEt, "小雨");
        set(form, R.id.ageEt, "23");
        set(form, R.id.addressEt, "杭州");
        click(form, R.id.finishTv);
        assertStarted(form, MainActivity.class);
        UserModel user = UserUtil.getUser();
        // The saved owner is expected to have id 1001, gender 2 for the girl choice, age parsed
        // from "23", and the picked file path as its head URL.
        assertEquals(1001, user.getId());
        assertEquals("小雨", user.getName());
        assertEquals(2, user.getGender());
        assertEquals(23, user.getAge());
        assertEquals(head, user.getHeadUrl());
        assertTrue(user.isOwner());
    }

    @Test
    public void newerVersionOpensUpdatePageWhoseButtonDownloads() {
        // With `1.1.0` reported as the latest version, opening the login screen should start the
        // update page.
        UpdateService.latestVersion = "1.1.0";
        System.clearProperty("http.proxyHost"); // the update check must not need plain http
        phoneLogin();
        // A one-element array lets the lambda keep the intent it polls for; application-wide
        // started activities are read because the update check's start is picked up there, not on
        // the login activity's shadow.
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, started[0]).setup().get();
        assertEquals("发现新版本 1.1.0", text(page, R.id.updateTitleTv));
        // The title background is expected to be the opaque colour `0xFF3F51B5`.
        assertEquals(0xFF3F51B5, ((ColorDrawable) page.findViewById(R.id.updateTitleTv).getBackground()).getColor());
        assertEquals("修复了一些问题", text(page, R.id.updateDescTv));
        click(page, R.id.updateDownloadTv);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download button opens a view intent whose URL ends with the version:
        // `/download/1.1.0.apk`.
        assertEquals("http://api.update-server.example/download/1.1.0.apk", view.getDataString());
    }

    @Test
    public void mainScreenUpdateCheckOpensUpdatePage() {
        // A two-part version string `2.0` also counts as newer; the main screen passes the update
        // page its title in the `title` extra.
        UpdateService.latestVersion = "2.0";
        System.clearProperty("http.proxyHost");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("发现新版本 2.0", started[0].getStringExtra("title"));
    }

    @Test
    public void phoneFormRejectsEmptyAndMalformedPhoneAndWrongCode() {
        com.obnolia.ja26tl.verificationCode.RegisterActivity login = phoneLogin();
        // Validation runs in order: an empty phone gets one toast, the malformed `12345678901`
        // gets another, and a valid phone with a five-digit code reaches the server, which answers
        // with the wrong-code toast.
        click(login, R.id.tv_register);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        set(login, R.id.edit_account, "12345678901");
        click(login, R.id.tv_register);
        assertEquals("输入的号码不符合手机号码规则", ShadowToast.getTextOfLatestToast());
        set(login, R.id.edit_account, PHONE);
        set(login, R.id.edit_verification, "12345");
        click(login, R.id.tv_login);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneFormReportsUnreachableVerificationServer() throws Exception {
        // Port 0 picks a free port, and closing the socket at the end of the try block leaves
        // nothing listening, so HTTPS requests through the proxy setting fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        com.obnolia.ja26tl.verificationCode.RegisterActivity login = phoneLogin();
        set(login, R.id.edit_account, PHONE);
        click(login, R.id.tv_register);
        TestSupport.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the resend button must be enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.get_verification).isEnabled());
        // Clearing toasts makes the second wait see a fresh failure toast from login, not the one
        // left by the code request.
        ShadowToast.reset();
        set(login, R.id.edit_verification, "123456");
        click(login, R.id.tv_login);
        TestSupport.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileFormAsksForEachMissingFieldInOrder() throws Exception {
        RegisterActivity form = profileForm();
        // Missing fields are reported one at a time in this order: head, nickname, age, address;
        // with the address still empty, nothing is started.
        click(form, R.id.finishTv);
        assertEquals("请添加头像", ShadowToast.getTextOfLatestToast());
        pickHead(form);
        click(form, R.id.finishTv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        set(form, R.id.nickEt, "小雨");
        click(form, R.id.finishTv);
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        set(form, R.id.ageEt, "23");
        click(form, R.id.finishTv);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
