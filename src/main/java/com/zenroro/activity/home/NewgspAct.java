/*
 * Screen for adding a photo record of a named river notice board. It takes a river record and,
 * optionally, a current location from the launching intent, lets the user pick a photo into a
 * grid, and posts name, coordinates, record id and photo as one multipart request. When no
 * location comes with the intent, it starts the app-wide location service, whose listener fills
 * location2 and the address field; submission waits until location2 is set. On creation,
 * permission checks lead either to a GPS-enabled check or to a settings prompt. Photo picking goes
 * through a camera permission request and then the picker, whose result returns via
 * onActivityResult into the shared photoPaths list shown by the adapter.
 */
package com.zenroro.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.adapter.FileAdapter;
import com.valronex.model.SelectFile;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.base.utils.PermissionUtils;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.model.RiverCount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NewgspAct extends PermissionUtils {

    /**
     * Relative endpoint, appended to the base address when posting in onViewClicked.
     */
    private static final String PHOTOUPLOAD = "photo.do?action=save&objtype=1&map=baidu&type=1"; //河道

    private String didian;

    @Bind(R.id.base_field_rname)
    EditText baseFieldRname;
    @Bind(R.id.base_field_description)
    EditText baseFieldDescription;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.button_no_camera)
    ImageView buttonNoCamera;
    @Bind(R.id.base_submit_btn)
    Button baseSubmitBtn;
    @Bind(R.id.base_lablename_went2)
    TextView baseLablenameWent2;
    /**
     * Set only when no location came with the intent; onDestroy uses a non-null value to know that
     * the listener must be unregistered and the service stopped.
     */
    private LocationService locService = null;

    private String lat;
    private String lng;

    Set<String> ids = new HashSet<>();
    Set<String> names = new HashSet<>();
    /**
     * Position used for lat and lng on submit. It comes from the intent or, failing that, from the
     * listener, and while it stays null every submit is refused with a "locating" toast.
     */
    BDLocation location2 = null;

    /**
     * Request fields reused across submissions; each submit overwrites the same four keys instead
     * of building a new map.
     */
    final Map<String, String> params = new ArrayMap<>();
    // 照片
    ArrayList<String> photoPaths = new ArrayList<>();
    FileAdapter photoAdapter;
    /**
     * River record from the intent, read for its name, photo count and id, so the screen expects
     * this extra to be present.
     */
    RiverCount.ResultBean processid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_gsp);
        // Binding must come before selectPhoto and the setText calls below, because they use the
        // bound views.
        ButterKnife.bind(this);
        initToolbar("河道公示牌添加");
        Intent intent = getIntent();
        processid = getIntent().getParcelableExtra("processid");
        location2 = getIntent().getParcelableExtra("culocation");//传递位置信息（这个地方不会再去定位了，但是此时要是有定位失败的情况下，在去重新定位）
        initview();
        selectPhoto();
        getPermissions();
        Log.d("111111111111:", "|||:" + location2);
        // Location updates start only when none was passed in; otherwise the passed address fills
        // the description field at once.
        if (location2 == null) {
            locService = App.getInstance().locationService;
            //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
            LocationClientOption mOption = locService.getDefaultLocationClientOption();
            locService.setLocationOption(mOption);
            locService.registerListener(listener);
            //注册监听
            locService.start();

        } else {
            baseFieldDescription.setText(location2.getAddrStr());
        }
        baseFieldRname.setText(processid.getRivername());
        // Example: a record with 3 photos makes the label report 3 existing ones, while with 0 the
        // layout's own label text stays.
        if (processid.getPhotonum()>0)
            baseLablenameWent2.setText("公示牌名称:（已有"+processid.getPhotonum()+"张）");


    }

    private void initview() {

    }

    private void selectPhoto() {
        // Three columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new FileAdapter(NewgspAct.this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);
        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实现拍照功能，动态获取拍照权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // The granted branch opens the picker; on denial only a long toast is shown
                    // and nothing else happens.
                    requestPermissions(NewgspAct.this, new String[]{Manifest.permission.CAMERA},
                            new PermissionUtils.RequestPermissionCallBack() {
                                @Override
                                public void granted() {
                                    startPhoto();
                                }

                                @Override
                                public void denied() {
                                    Toast.makeText(getBaseContext(), "获取拍照权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                                }
                            });
                } else {
                    startPhoto();
                }

            }
        });
    }

    /**
     * The picker's selection comes back in onActivityResult under REQUEST_CODE_AD.
     */
    private void startPhoto() {
        Intent intent1 = new Intent(getBaseContext(), PickerActivity.class);
        intent1.putExtra("MAX_COUNT", 1);  //一次上传一张照片
        intent1.putExtra("SHOW_CAMERA", true);

        intent1.putExtra("formid", "1111");
        startActivityForResult(intent1, FileAdapter.REQUEST_CODE_AD);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches replace the whole list with the picker's selection instead of appending,
        // so a new pick discards the earlier one; the REQUEST_CODE_PV branch does the same and
        // also logs the list.
        if (resultCode == RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_AD) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        if (resultCode == RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_PV) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
            KLog.d(photoPaths);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only when onCreate started location updates, so this stops exactly what was
        // started here.
        if (null != locService) {
            // 退出时销毁定位
            locService.unregisterListener(listener);
            locService.stop();
        }
    }


    @OnClick(R.id.base_submit_btn)
    public void onViewClicked() {
        // Every path below ends the loading indicator: the two validation failures do it directly,
        // and the upload does it in onCompleted or onError.
        showLoading(R.string.umeng_socialize_text_waitting_message, null);
        List<SelectFile> files = new ArrayList<>();
        // All selected photos go into this single SelectFile entry, which is the only element of
        // the files list.
        SelectFile selectFile = new SelectFile(getBaseContext(), "file_name", false);

        selectFile.addFiles(photoPaths);
        files.add(selectFile);


        // The name is checked before the location; a blank or whitespace-only name stops here
        // before any location check.
        if (StringUtil.isBlank(baseFieldRname.getText().toString())) {
            ToastUtil.with(getBaseContext()).show("请填写公示牌名字");
            cancelLoading();
        } else {
            if (location2 == null) {
                ToastUtil.with(getBaseContext()).show("定位中请稍后");
                cancelLoading();
            }
            else {
                // Coordinates become strings by concatenation, so a latitude of 30.5 is sent as
                // "30.5".
                params.put("lat", location2.getLatitude() + "");
                params.put("lng", location2.getLongitude() + "");

                params.put("photoname", baseFieldRname.getText().toString());

                // objid ties the upload to the river record passed in, and photoname is the name
                // field exactly as typed, untrimmed.
                params.put("objid", processid.getId());

                // The request runs on the IO scheduler and its callbacks on the main thread, so
                // the callbacks can update views and show toasts.
                ApiService.createWithRxString()
                        .post("http://api.example:18089/" + PHOTOUPLOAD, ApiService.getRequestBody(params, files))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onNext(String uploads) {
                                // Any response text containing "100" anywhere counts as failure
                                // and keeps the screen open for a retry; otherwise the activity
                                // closes. onCompleted then still clears the loading indicator.
                                if (uploads.indexOf("100") > -1) {
                                    ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                                } else {
                                    KLog.d(System.currentTimeMillis() + " " + "提交成功 ");
                                    finish();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                cancelLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or conversion errors end here instead of in onCompleted,
                                // so loading must be cleared here as well.
                                ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                                cancelLoading();
                            }
                        });
            }
        }

    }

    /**
     * Prompts only when the GPS provider is off; the dialog's button opens the system location
     * source settings.
     */
    private void initGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            new MaterialDialog.Builder(this)
                    .customView(R.layout.alert, false)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                        }
                    })
                    .show();
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise the batched request sent
     * from getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    private String permissionInfo;

    @TargetApi(23)
    private void getPermissions() {
        Log.d("dinngwei222222:", Build.VERSION.SDK_INT + "|:" + Build.VERSION_CODES.M);
        // Both location permissions are queued when missing, and storage goes through
        // addPermission. A non-empty list leads to one batched request whose answer arrives in
        // onRequestPermissionsResult; an empty one runs the GPS check at once.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                initGPS();
            }
        } else {
            initGPS();
        }

    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Acts only on the batched request from getPermissions: without fine location it offers the
     * app settings page, with it the GPS check runs.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Location access decides, whether it was just granted or already held. An empty
                // result, as after a cancelled request, also shows the settings prompt.
                if (grantResults.length <= 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("需要开启权限后才能使用")
                            .positiveText("去设置")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getAppDetailSettingIntent(NewgspAct.this);
                                }
                            })
                            .show();
                } else {
                    initGPS();
                }
                break;
            default:
                break;

        }
        // Runs for every request code, so the PermissionUtils base class also receives each
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens this app's details page in system settings. API 9 and up use the details action with a
     * package URI; older versions name the settings component directly and pass the package name
     * as an extra.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivityForResult(localIntent, 505);
    }

    /**
     * Accepts only GPS, network or offline fixes; any other location type leaves location2
     * unchanged, so submit keeps waiting. The service keeps running until onDestroy, so each later
     * accepted fix replaces the position and address.
     */
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                location2 = location;
                baseFieldDescription.setText(location.getAddrStr());
            }
        }

    };
}
