/*
 * Builds a form for adding a river outfall record and posts it as a multipart request. The form
 * holds the river name, the outfall name, number, pollution and location text, three radio choices
 * and one photo. onCreate binds the views, fills the radio groups and the photo grid, and requests
 * any missing location permissions. It then either uses a location passed in the intent or starts
 * the Baidu location service until a usable fix arrives. The shared params map collects the radio
 * choices and, at submit time, the typed fields, coordinates and river id. onViewClicked checks
 * the required fields in a fixed order and sends only once a location is known.
 */
package com.zenroro.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.widget.LinearLayout;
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
import com.zenroro.base.view.SelectView;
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

/**
 * 河道排污口添加
 */
@RequiresApi(api = 19)
@TargetApi(Build.VERSION_CODES.KITKAT)
public class NewpwkAct extends PermissionUtils {
    /**
     * Path appended to the server base URL in onViewClicked; the query selects the create action.
     */
    private static final String PHOTOUPLOAD = "ext/Outfall?action=create";
    Set<String> ids = new HashSet<>();
    Set<String> names = new HashSet<>();
    @Bind(R.id.base_field_rname)
    TextView baseFieldRname;
    @Bind(R.id.base_field_description)
    EditText baseFieldDescription;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.button_no_camera)
    ImageView buttonNoCamera;
    /**
     * Holds the current fix. It starts as the intent's culocation extra and is replaced by the
     * listener, and onViewClicked refuses to submit while it is null.
     */
    BDLocation location2 = null;
    @Bind(R.id.base_submit_btn)
    Button baseSubmitBtn;
    /**
     * Shared with the three radio views built in initview and filled further in onViewClicked; the
     * whole map becomes the form fields of the upload.
     */
    final Map<String, String> params = new ArrayMap<>();
    /**
     * Backs photoAdapter directly, so any change must be followed by notifyDataSetChanged for the
     * grid to redraw.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    FileAdapter photoAdapter;
    /**
     * River record from the processid extra; it supplies the river name shown on screen and the
     * riverid sent on submit.
     */
    RiverCount.ResultBean processid;
    @Bind(R.id.base_lablename_pwkname)
    TextView base_lablename_pwkname;
    @Bind(R.id.base_field_outname)
    EditText base_field_outname;
    @Bind(R.id.base_field_outno)
    EditText base_field_outno;
    @Bind(R.id.base_field_pollution)
    EditText base_field_pollution;
    private String lng;
    private String lat;
    private String didian;
    /**
     * Request code that onRequestPermissionsResult matches to know an answer belongs to
     * getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    //baidu地图
    private LocationService locService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_pwk);
        ButterKnife.bind(this);
        initToolbar("河道排污口添加");


        Intent intent = getIntent();

        // processid is used without a null check below and again on submit, so callers must pass
        // this extra.
        processid = getIntent().getParcelableExtra("processid");
        // 获取当前定位
        location2 = getIntent().getParcelableExtra("culocation");
        initview();
        selectPhoto();

        getPermissions();
        Log.d("111111111111:","|||:"+location2);
        // The location service is started only when no location came in the intent, which is why
        // onDestroy checks locService for null before stopping it.
        if (location2==null){
            //百度定位
            locService = App.getInstance().locationService;
            //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，
            // 都是通过此种方式获取locationservice实例的
            LocationClientOption mOption = locService.getDefaultLocationClientOption();
            // The option is set and the listener registered before start, so the first fix already
            // reaches the listener.
            locService.setLocationOption(mOption);
            locService.registerListener(listener);
            locService.start();
        }else {
            // A passed-in location fills the location text at once with its address. The user can
            // still edit that text, and the edited text is what gets sent.
            baseFieldDescription.setText(location2.getAddrStr());
        }
        baseFieldRname.setText(processid.getRivername());
    }


    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network or offline fix types are accepted. Any other result, such as a
            // failed lookup, leaves location2 and the text unchanged, so submit keeps waiting.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                location2 = location;
                baseFieldDescription.setText(location.getAddrStr());
            }
        }

    };


    private void initview() {
        // Seeds params with the map entry from App before any choice is made, so that entry goes
        // out with every submit.
        params.put("map", App.getInstance().getMaps());
        String typename = "排污口类型";
        String outwayname = "排放方式   ";
        String outmodename = "入河方式   ";

        // Each pair of arrays gives the labels shown and the values stored, and each pair is
        // handed to one radio view together, so the two arrays of a pair are meant to line up item
        // by item.
        String[] typeitems = getResources().getStringArray(R.array.pwktype);
        String[] typedataitems = getResources().getStringArray(R.array.pwktypedata);

        String[] outwayitems = getResources().getStringArray(R.array.outway);
        String[] owditems = getResources().getStringArray(R.array.outwaydata);

        String[] omitems = getResources().getStringArray(R.array.outmode);
        String[] omditems = getResources().getStringArray(R.array.outmodedata);


        LinearLayout llSelect = findViewById(R.id.base_ll);
        // Each radio view gets params and a key. onViewClicked later reads type, outway and
        // outmode from params, so a choice counts only once its view has put a value under that
        // key.
        View addView = SelectView.createRadioView(this, typename, "type", typeitems, typedataitems, params, true);
        llSelect.addView(addView);
        View addView_outway = SelectView.createRadioView(this, outwayname, "outway", outwayitems, owditems, params, true);
        llSelect.addView(addView_outway);
        View addView_outmode = SelectView.createRadioView(this, outmodename, "outmode", omitems, omditems, params, true);
        llSelect.addView(addView_outmode);
    }


    private void selectPhoto() {
        // Photos show in a vertical staggered grid of three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The form id "1111" matches the formid extra sent to the picker in startPhoto.
        photoAdapter = new FileAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);

        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is asked at run time through PermissionUtils;
                // older versions open the picker at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(NewpwkAct.this, new String[]{Manifest.permission.CAMERA}, new RequestPermissionCallBack() {
                        @Override
                        public void granted() {
                            startPhoto();
                        }

                        @Override
                        public void denied() {
                            // On denial the picker is not opened, and the user only sees a long
                            // toast.
                            Toast.makeText(getBaseContext(), "获取拍照权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    startPhoto();
                }
            }
        });
    }


    private void startPhoto() {
        Intent intent = new Intent(getBaseContext(), PickerActivity.class);
        // MAX_COUNT 1 limits the picker to one photo, and SHOW_CAMERA lets the user take that
        // photo from inside the picker.
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        intent.putExtra("formid", "1111");
        // REQUEST_CODE_AD lets onActivityResult recognise this result.
        startActivityForResult(intent, FileAdapter.REQUEST_CODE_AD);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> photos = null;

        // The returned SELECTED_PHOTOS list replaces photoPaths rather than adding to it. For
        // example, an earlier pick of one path followed by a new pick of one path leaves one path.
        if (resultCode == Activity.RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_AD) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // Clearing runs even when no list came back, so an OK result without SELECTED_PHOTOS
            // empties photoPaths.
            photoPaths.clear();

            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        // REQUEST_CODE_PV is handled with the same steps, and the resulting paths are then logged.
        if (resultCode == Activity.RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_PV) {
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
        // Unregistering the listener and stopping the service keep location callbacks from
        // reaching this activity's views once it is destroyed.
        if (locService != null) {
            // 移除定位
            locService.unregisterListener(listener);
            locService.stop();
        }
    }

    @OnClick(R.id.base_submit_btn)
    public void onViewClicked() {
        // Checks run in a fixed order and stop at the first gap: outfall name, then type, entry
        // mode and discharge mode, so one click shows at most one toast.
        if (StringUtil.isBlank(base_field_outname.getText().toString())) {
            ToastUtil.with(getBaseContext()).show("请填写排污口名称");
        } else if (StringUtil.isBlank(params.get("type"))) {
            ToastUtil.with(getBaseContext()).show("请选择排污口类型");
        } else if (StringUtil.isBlank(params.get("outmode"))) {
            ToastUtil.with(getBaseContext()).show("请选择入河方式");
        } else if (StringUtil.isBlank(params.get("outway"))) {
            ToastUtil.with(getBaseContext()).show("请选择排放方式");
        } else {

            // The loading view is shown before the location check, so every path below must cancel
            // it.
            showLoading(com.zenroro.R.string.umeng_socialize_text_waitting_message, null);

            ArrayList<SelectFile> files = new ArrayList<>();
            // All picked paths go into one SelectFile named file_name, and that single entry is
            // the whole files list sent with params.
            SelectFile file = new SelectFile(getBaseContext(), "file_name", false);
            file.addFiles(photoPaths);
            files.add(file);

            // Coordinates, typed text and riverid are copied into params only here, just before
            // sending. Numbers become strings by concatenation, so a latitude of 30.5 is sent as
            // "30.5".
            if (location2 != null) {
                params.put("lat", location2.getLatitude() + "");
                params.put("lng", location2.getLongitude() + "");

                params.put("outname", base_field_outname.getText().toString());
                params.put("outno", base_field_outno.getText().toString());
                params.put("pollution", base_field_pollution.getText().toString());
                params.put("location", baseFieldDescription.getText().toString());

                params.put("riverid", processid.getId());


                // The post runs on an io thread and its callbacks run on the main thread, which
                // the toasts and finish need.
                ApiService.createWithRxString().post("http://river-office.example:18089/" + PHOTOUPLOAD, ApiService.getRequestBody(params, files))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onNext(String uploads) {
                                // Success is judged from the body text: false appearing anywhere
                                // in the reply counts as failure, and any other reply closes the
                                // screen.
                                if (uploads.indexOf("false") > -1) {
                                    ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                                } else {
                                    KLog.d(System.currentTimeMillis() + " 提交成功 ");
                                    finish();

                                }
                            }

                            @Override
                            public void onCompleted() {
                                // onCompleted and onError each cancel the loading view, since an
                                // Rx subscription ends with one or the other.
                                cancelLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                                cancelLoading();
                            }
                        });

            } else {
                // With no fix yet, the form stays open and the loading view is dismissed, so the
                // user can tap again once the listener has a location.
                ToastUtil.with(getBaseContext()).show("定位中请稍后");
                cancelLoading();
            }
        }
    }

    public void createRelView() {

    }

    private void initGPS() {
        // A dialog appears only when the GPS provider is off, and its button opens the system
        // location settings.
        if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new MaterialDialog.Builder(this).customView(com.zenroro.R.layout.alert, false).positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    })
                    .show();
        }
    }


    @TargetApi(23)
    private void getPermissions() {
        Log.d("dinngwei222222:",Build.VERSION.SDK_INT+"|:"+Build.VERSION_CODES.M);
        // Below API 23 permissions are granted at install time, so only the GPS check runs.
        if (Build.VERSION.SDK_INT >= 23) {
            // Check that all required permissions have been granted
            ArrayList<String> permissions = new ArrayList<>();
            // Fine and coarse location are added to the list only when not yet granted. The
            // storage permission goes through addPermission, which adds it only when it is missing
            // and no rationale is due.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            // 这个权限需要用户自己授权
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // A non-empty list is requested in one call under SDK_PERMISSION_REQUEST, and the GPS
            // check then waits for onRequestPermissionsResult.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                // 已有定位权限，直接检查GPS
                initGPS();
            }
        } else {
            // 版本过低，直接检查GPS
            initGPS();
        }
    }

    /**
     * 权限检查类
     *
     * @param permissionsList 需要添加权限的列表
     * @param permission      检查的权限
     * @return 权限已加入列表时返回 false，否则返回 true
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true when the permission is held, and also when it is missing but a rationale
        // should be shown. Only a missing permission with no rationale due is added to the list
        // and gives false.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { // 如果没有授予该权限
            if (!shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                // 进入到这里代表没有权限.
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Fine location alone decides the outcome, and it is read back from the system
                // rather than from grantResults, so a refused coarse or storage permission still
                // leads on to the GPS check.
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initGPS();
                    break;
                }
                // Otherwise a dialog offers to open this app's settings page, where the permission
                // can be granted by hand.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("需要开启权限后才能使用")
                        .positiveText("去设置")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getAppDetailSettingIntent(NewpwkAct.this);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
        // The result is passed to the superclass too, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 转到权限设置界面
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {

        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app details settings screen is opened for this package; the older branch
        // names the installed-app details activity directly.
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
}
