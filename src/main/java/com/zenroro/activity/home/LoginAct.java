/*
 * Login screen. onCreate restores the remembered user name and password and the privacy-consent
 * checkbox state, and onClick handles the login button, the consent checkbox and the consent row.
 * userLogin checks the input, consent and connectivity, wraps each credential in two Base64 layers
 * with a fixed marker between them, and calls the login API on an IO thread through RxJava. On a
 * zero error code it saves the returned user and the encoded credentials, which onCreate decodes
 * on the next launch, then opens MainAct. loginSubscription is kept so onDestroy can cancel a
 * request that has not finished.
 */
package com.zenroro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.listenservice.utils.TimeCount;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.activity.webview.LogStateWebAct;
import com.zenroro.base.update.UpdateChecker;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.User;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginAct extends BaseAct {

    private static final String TAG = "LoginAct";
    @Bind(R.id.login_name_et)
    EditText loginName_et;
    @Bind(R.id.user_password_et)
    EditText loginPwd_et;
    @Bind(R.id.remember_pwd_check)
    CheckBox rememberPwd_check;
    @Bind(R.id.forget_password_btn)
    Button forgetPasswordBtn;
    @Bind(R.id.user_login_rl_2)
    RelativeLayout userLoginRl2;
    @Bind(R.id.user_login_btn)
    Button userLoginBtn;
    @Bind(R.id.ll_state)
    LinearLayout ll_state;
    @Bind(R.id.state_check)
    CheckBox state_check;
    TimeCount timer;
    private String loginName;
    private String loginPwd;
    /**
     * Remember-password flag as stored: "1" means the saved credentials are used to prefill the
     * form, and "0" means they are not.
     */
    private String isChecked;
    /**
     * The in-flight login request, kept so onDestroy can unsubscribe and its callbacks do not run
     * against a destroyed activity.
     */
    private Subscription loginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);
        ButterKnife.bind(this);

        UpdateChecker.checkForDialog(this, "http://app.example:18089/static/action/Update?sys=android");
        isChecked = Storage.getIsChecked();
        if (Storage.getIsState()) {
            state_check.setChecked(true);
        }
        // Restore path, the reverse of the encoding in userLogin: decode the outer Base64, strip
        // the fixed marker, then decode the inner Base64. For a name "ab" saved as Base64(marker +
        // Base64("ab")), the first decode gives marker + Base64("ab"), replace removes the marker,
        // and the last decode returns "ab".
        if (isChecked.equals("1")) {
            rememberPwd_check.setChecked(true);
            String[] usrInfo = Storage.getLoginInfo();
            // Flag 0 is Base64.DEFAULT, which matches the encoder. The line break that DEFAULT
            // encoding appends to the inner layer survives the outer round trip, and the decoder
            // skips it.
            String loginName1 = new String(Base64.decode(usrInfo[0].toString(), 0));
            String loginPwd1 = new String(Base64.decode(usrInfo[1].toString(), 0));
            loginName1 = loginName1.replace("c3hoenQuenhtb2E=", "");
            loginPwd1 = loginPwd1.replace("c3hoenQuenhtb2E=", "");
            String decodeName = new String(Base64.decode(loginName1, 0));
            String decodePwd = new String(Base64.decode(loginPwd1, 0));
            loginName_et.setText(decodeName);
            loginPwd_et.setText(decodePwd);
        }
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled only if it is still running; super.onDestroy comes last so the
        // activity is torn down after the cancel.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.user_login_btn, R.id.state_check, R.id.ll_state})
    public void onClick(View view) {
        Intent intent_stateweb;
        switch (view.getId()) {
            case R.id.user_login_btn:
                KLog.d(TAG, "点击了登录");
                userLogin();
                break;
            case R.id.state_check:
                Log.d("1111", state_check.isChecked() + "|:");
                // The checkbox has already toggled itself when the click arrives, so isChecked is
                // the new state. Each branch persists it through Storage.setIsState, which
                // onCreate reads back.
                if (state_check.isChecked()) {
                    state_check.setChecked(true);
                    Storage.setIsState(true);
                } else {
                    state_check.setChecked(false);
                    Storage.setIsState(false);
                }
                break;
            case R.id.ll_state:
                // The consent row opens LogStateWebAct; it does not change the checkbox.
                intent_stateweb = new Intent(this, LogStateWebAct.class);
                startActivity(intent_stateweb);
                break;

            default:
                break;
        }
    }

    public void userLogin() {
        loginName = loginName_et.getText().toString();
        loginPwd = loginPwd_et.getText().toString();
        // getText().toString() gives at least an empty string, so trim catches whitespace-only
        // input. Focus moves to the offending field and nothing is sent.
        if (loginName == null || loginName.trim().equals("")) {
            ToastUtil.with(this);
            ToastUtil.with(this).show("登录名不能为空");
            loginName_et.requestFocus();
            return;
        }
        if (loginPwd == null || loginPwd.trim().equals("")) {
            ToastUtil.with(this).show("登录密码不能为空");
            loginPwd_et.requestFocus();
            return;
        }
        // The consent checkbox gates the request: with it unchecked, only a toast is shown and no
        // network call is made.
        if (!state_check.isChecked()) {
            ToastUtil.with(this).show("请查看并同意隐私政策内容！");
        } else {
            boolean isConnect = App.getInstance().isConnectNet(this);
            if (!isConnect) {
                ToastUtil.with(this).show("联网错误,请检查您的网络设置");
            } else {

                // The loading indicator is dismissed in onCompleted or onError when the request
                // ends.
                showLoading(R.string.umeng_socialize_text_waitting_message, null);
                // getBytes uses the platform default charset. Each inner Base64 value is prefixed
                // with the fixed marker and encoded again, which is exactly the format onCreate
                // takes apart.
                String loginNameBase64 = Base64.encodeToString(loginName.getBytes(), Base64.DEFAULT);
                String loginPwdBase64 = Base64.encodeToString(loginPwd.getBytes(), Base64.DEFAULT);
                loginNameBase64 = Base64.encodeToString(("c3hoenQuenhtb2E=" + loginNameBase64).getBytes(), Base64.DEFAULT);
                loginPwdBase64 = Base64.encodeToString(("c3hoenQuenhtb2E=" + loginPwdBase64).getBytes(), Base64.DEFAULT);
                // Final copies are captured by the anonymous Subscriber, so a successful login
                // saves the same encoded pair that was sent.
                final String NameBase = loginNameBase64;
                final String PwdBase = loginPwdBase64;
                // subscribeOn runs the network call on the IO scheduler, and observeOn delivers
                // the callbacks on the main thread, where they touch views and start activities.
                loginSubscription = ApiService.createWithRxAndJson()
                        .login(NameBase, PwdBase, "true")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<User>() {

                            @Override
                            public void onCompleted() {
                                cancelLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                e.printStackTrace();
                                KLog.d(System.currentTimeMillis() + "登陆失败 ");
                                ToastUtil.with(LoginAct.this).show("登陆失败，请稍后");

                            }

                            @Override
                            public void onNext(User user) {
                                // An errcode of 0 means success. Any other value shows the
                                // server's errmsg and keeps the user here. On success the remember
                                // flag follows the checkbox, but the encoded credentials are saved
                                // either way; onCreate reads them back only when the flag is "1".
                                if (user.getErrcode() == 0) {
                                    if (rememberPwd_check.isChecked()) {
                                        Storage.setIsChecked("1");// true--1
                                    } else if (!rememberPwd_check.isChecked()) {
                                        Storage.setIsChecked("0");// false--0
                                    }
                                    // The previous user record is cleared before the new one is
                                    // stored.
                                    Storage.clearUserInfo();
                                    Storage.setUserInfo(user);
                                    KLog.d(user);
                                    Storage.setLoginInfo(NameBase, PwdBase);
                                    Intent intent = new Intent(LoginAct.this, MainAct.class);
                                    startActivity(intent);
                                    // Finishing the activity keeps the back key in MainAct from
                                    // returning to the login form.
                                    LoginAct.this.finish();
                                } else {
                                    ToastUtil.with(LoginAct.this).show("登陆失败 : " + user.getErrmsg());
                                }
                            }
                        });
            }
        }


    }
}
