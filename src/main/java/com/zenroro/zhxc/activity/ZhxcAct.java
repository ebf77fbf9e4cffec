/*
 * Runs one patrol session on a map. It asks the server to open a patrol record for the object
 * passed in, starts a background location service, and draws each fix that arrives by broadcast as
 * a single moving marker. The patrol id returned by xcStart keys every later track upload, and the
 * receiver decides what to post from two flags: ISFIRST tracks whether the start point is pending,
 * in flight or settled, and ISEND is set by end(). Ending happens in two phases: end() flushes
 * buffered points and shows a progress overlay, and the next fix posts the end point and closes
 * the screen. The count of handled fixes, timeout, also drives the voice prompts and the
 * short-patrol warning.
 */
package com.zenroro.zhxc.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.service.BaiduService;
import com.baidu.location.service.LocationService;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.alviren.listenservice.utils.TimeCount;
import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.xcobject.activity.ListAct;
import com.alviren.xcobject.model.XcObject;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.home.TodoListAct;
import com.zenroro.base.utils.PermissionUtils;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.Formfield;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.activity.CreateXCHDNoProblemBuilder;
import com.zenroro.xchd.model.MyRiver2;
import com.zenroro.zhxc.model.MyPatrol;
import com.zenroro.zhxc.model.PatrolStateJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhxcAct extends PermissionUtils implements SensorEventListener {
    public static final String ZHXC_MODULEID = "ZHXC_MODULEID";
    public static final String LTAG = ZhxcAct.class.getSimpleName();
    public static final String ZHXC_OBJID = "ZHXC_OBJID";
    public static final String CULOCATION = "culocation";
    public static final String RECEIVER_ACTION = "ZhxcAct_location_in_background";
    public static final int TYPE_START = 0;
    public static final int TYPE_RUN = 1;
    public static final int TYPE_END = 2;

    public String objid = null;
    private String patrolid;
    private String moduleid;
    /**
     * This instance is used only for step counts; track uploads go through LocationHelp's static
     * send methods.
     */
    LocationHelp help = new LocationHelp();
    private int step = -1;
    private boolean drawing = true;
    private String objname;
    private String url = null;
    /**
     * Counts successful location broadcasts and is incremented once per fix, after the upload
     * checks. It paces the periodic uploads (every sixth fix), the voice prompts and the under-24
     * short-patrol wording, so it counts fixes rather than elapsed time.
     */
    private int timeout = 0;

    private String mypatrolid = null;
    //保存定位信息 集合
    private List<Map<String, String>> mylist = new ArrayList<>();
    //保存 最新定位信息
    private BDLocation culocation = null;
    /**
     * Passed to LocationHelp.setStepCount together with each step delta; nothing else in this
     * class reads it.
     */
    private Map<String, Boolean> fs = new ArrayMap<>();
    private MyRiver2.ResultBean myriver;
    private XcObject.ResultBean xcbeen;
    private MyPatrol.ResultBean mypatrol;
    private int position;
    /**
     * Previous cumulative sensor reading. A value of 0 means there is no baseline yet, so the
     * first event only records it.
     */
    private long lastcount = 0;
    private List<LatLng> points;
    private List<LatLng> twoPoints;
    private LatLng start;
    private LatLng end;
    /**
     * Set true once the problem-report screen has been opened, and never cleared in this class.
     */
    public boolean hasSend = false;
    //mapivew
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LocationService locService;
    private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>();
    /**
     * The single position marker; the receiver removes it before adding the next one, so only the
     * latest fix is shown.
     */
    Marker marker = null;
    //传感器  步数
    SensorManager mSensorManager;
    Sensor mStepDetectorSensor;
    String test = null;
    /**
     * Start-point state. 0 means the start point still has to be posted, and 1 means that request
     * is in flight. 2 means start is settled: posted, failed and buffered, or skipped because the
     * server reported TYPE_START. Periodic and end uploads both wait for 2.
     */
    private int ISFIRST = 0;
    /**
     * Set by end(). Once it is true, the next fix with ISFIRST at 2 posts the end point and closes
     * the screen; a second end() call only finishes the screen.
     */
    private boolean ISEND = false;
    /**
     * Static, so the power service handle and the "TrackUpload" wake lock are created once, on
     * first need in onCreate, and shared by every instance of this screen.
     */
    protected static PowerManager pm = null;
    protected static PowerManager.WakeLock wakeLock = null;
    //锁屏广播
    private PowerReceiver powerReceiver = new PowerReceiver();
    /**
     * 是否注册锁屏广播
     */
    private static boolean isRegister = false;
    //发送结束标记
    private int END = 0;
    private String permissionInfo;
    /**
     * Request code matched in onRequestPermissionsResult for the location request made by
     * getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    @Bind(R.id.tv_run_mei)
    Button tvRunMei;
    @Bind(R.id.tv_run_countinue)
    Button tvRunCountinue;
    @Bind(R.id.tv_run_stop)
    Button tvRunStop;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_top_db)
    LinearLayout ll_top_db;
    @Bind(R.id.tv_top_db)
    TextView tv_top_db;
    TimeCount timer;

    MaterialDialog endDialog;
    MaterialDialog exitDialog;
    Patrolmodule.ResultBean bean;

    /**
     * Treats values[0] as a running total and forwards only the difference from the previous
     * reading. For example, readings 120 then 127 pass 7 to setStepCount. The cast drops any
     * fractional part.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = (long) event.values[0];
        if (lastcount != 0) {
            help.setStepCount(
                    fs, now - lastcount);
        }
        lastcount = now;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhxc);
        //设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Fixed starting camera centre at zoom 15; every fix recentres the map on the device
        // position.
        LatLng point = new LatLng(46.652995, 131.165936);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(15)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // The location receiver is registered before the first fix can arrive and is unregistered
        // in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MainActivity_location_in_background");
        registerReceiver(locationChangeBroadcastReceiver, intentFilter);
        ButterKnife.bind(this);
        // The launching intent must carry an XcObject.ResultBean under the "objid" key. If it is
        // absent, getParcelableExtra returns null and the next line throws.
        xcbeen = getIntent().getParcelableExtra("objid");

        objid = xcbeen.getId();
        objname = xcbeen.getObjectname();
        moduleid = xcbeen.getModuleid();
        // getMyTodo relies on the views bound just above. xcStart returns at once; patrolid and
        // ISFIRST are set later, when its result arrives on the main thread.
        getMyTodo();
        xcStart();
        initview();
        // These resets run before xcStart's result can be delivered, because that result is
        // observed on the main thread, which is still inside onCreate. As a result, the server's
        // patrol type is what finally decides ISFIRST.
        ISFIRST = 0;
        ISEND = false;
        KLog.d("start://///////////////////////////////////" + ISFIRST + ":" + ISEND + objid);
        END = 0;
        endDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .cancelable(false)
                .progress(true, 0)
                .content("请稍后，上传轨迹中...")
                .build();
        exitDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .cancelable(false)
                .progress(true, 0)
                .content("巡查信息有误，请重新选择...")
                .build();
        // isRegister is static, so the screen-on/off receiver is registered only while no other
        // instance holds it. onDestroy and the end dialogs clear the flag after unregistering.
        if (!isRegister) {
            if (pm == null) {
                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            }
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TrackUpload");
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);

            registerReceiver(powerReceiver, filter);
            isRegister = true;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("综合巡查-" + objname);
        setSupportActionBar(toolbar);
    }

    /**
     * On API 23 and above, storage permission must be granted before starttime runs, and denial
     * closes the screen. Older versions go straight to starttime.
     */
    public void initview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestPermissionCallBack() {
                @Override
                public void granted() {
                    starttime();
                }

                @Override
                public void denied() {
                    Toast.makeText(ZhxcAct.this, "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        } else {
            starttime();
        }

    }

    /**
     * Shows the GPS-settings prompt if needed and then checks location permission; starting the
     * service does not wait for the GPS dialog to be answered.
     */
    private void starttime() {
        initGPS();

        getPermissions();
    }

    /**
     * Handles each fix broadcast. A bundle with "error" equal to 0 updates culocation, may post
     * track points, then redraws the marker and plays prompts; any other error value only shows a
     * toast.
     */
    private BroadcastReceiver locationChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MainActivity_location_in_background")) {
                Bundle bundle = intent.getExtras();
                KLog.d(bundle);
                if (bundle.getInt("error") == 0) {
                    Double longitude = bundle.getDouble("longitude");
                    Double Latitude = bundle.getDouble("Latitude");
                    LatLng p1 = new LatLng(Latitude, longitude);
                    // The step count arrives as a float and is truncated to int for the start
                    // request.
                    int step = (int) bundle.getFloat("step");
                    // The marker and all uploads use the BDLocation stored under "loc", not the
                    // separate longitude and Latitude extras.
                    BDLocation location = bundle.getParcelable("loc");
                    culocation = location;
                    KLog.d(location.getLocType());
                    KLog.d(location.getLocType());
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    //构建Marker图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_openmap_focuse_mark);
                    KLog.d("定位中://///////////////////////////////////" + ISFIRST + ":" + ISEND + objid + "||：" + step);
                    // Uploads happen only once the patrol object is known; the marker is drawn
                    // either way.
                    if (objid != null) {

                        // timeout is tested before it is incremented, so periodic points go out on
                        // fixes 1, 7, 13 and so on. They go out only after the start point has
                        // settled and before end() has run.
                        if (timeout % 6 == 0) {
                            if (!ISEND & ISFIRST == 2) {
                                LocationHelp.send(location, patrolid, "", "baidu", mylist);
                            }
                        }
                        // The first fix with ISFIRST at 0 posts the "start" point. Moving ISFIRST
                        // to 1 at once stops later fixes from posting start again while the
                        // request is pending.
                        if (ISFIRST == 0) {
                            ISFIRST = 1;
                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = sDateFormat.format(new Date());
                            // params mirrors the start point in the buffered-point format, so it
                            // can be kept for a later batch upload if the request fails.
                            Map<String, String> params = new ArrayMap<>();
                            params.put("lng", "" + location.getLongitude());
                            params.put("lat", "" + location.getLatitude());
                            if (location.getAddrStr() != null) {
                                params.put("location", location.getAddrStr());
                            }
                            params.put("type", "1");
                            params.put("step", "" + step);
                            params.put("speed", "0");
                            params.put("altitude", "0");
                            params.put("createtime", date);
                            ApiService.createWithRxString().savePatrolTrack(patrolid, "" + location.getSpeed(), "0", "start", step, "baidu", location.getAddrStr(), "" + location.getLongitude(), "" + location.getLatitude())
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {
                                            ISFIRST = 2;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Even on failure, start counts as settled so that
                                            // periodic and end uploads can proceed. mylist is
                                            // replaced by a fresh list holding only this point,
                                            // which end() later sends with syncsend.
                                            e.printStackTrace();
                                            ISFIRST = 2;
                                            KLog.d(System.currentTimeMillis() + " 提交轨迹失败 ");
                                            mylist = new ArrayList<>();
                                            mylist.add(params);
                                        }

                                        @Override
                                        public void onNext(String data) {
                                            ISFIRST = 2;
                                            KLog.d(System.currentTimeMillis() + data);

                                        }
                                    });
                        }

                        // Runs on the first fix after end(), once start has settled, and closes
                        // both this screen and any open ListAct. END counts passes through this
                        // block; because END is raised nowhere else and end() resets it, END > 3
                        // can only hold after four such passes.
                        if ((ISEND & ISFIRST == 2) || END > 3) {
                            KLog.d(END + "................................");
                            LocationHelp.send(location, patrolid, "end", "baidu", mylist);
                            cancelLoading();
                            if (ListAct.instance_object != null) {
                                ListAct.instance_object.finish();
                            }
                            finish();
                            END = END + 1;
                        }

                    }
                    if (marker != null) {
                        marker.remove();
                    }
                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap);
                    //在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
                    timeout = timeout + 1;
                    // Prompts are keyed to the fix count: xc0 plays on the first fix, xc5, xc10
                    // and xc15 at 60, 120 and 180, and xc30 at every multiple of 360.
                    if (timeout == 1) {
                        playPrompt(R.raw.xc0);
                    }
                    if (timeout == 60) {

                        playPrompt(R.raw.xc5);
                    }
                    if (timeout == 120) {
                        playPrompt(R.raw.xc10);

                    }
                    if (timeout == 180) {
                        playPrompt(R.raw.xc15);

                    }
                    if (timeout % 360 == 0) {
                        playPrompt(R.raw.xc30);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置失败，请手动开启定位权限",
                            Toast.LENGTH_SHORT).show();

                }
            }

        }


    };

    /**
     * Passes whatever patrolid holds at call time under the "objid" extra, which can still be null
     * before xcStart's result. getPermissions can be reached from both starttime and xcStart, so
     * the service may receive two start commands.
     */
    private void startLocationService() {
        Intent regIntent = new Intent(this, BaiduService.class);
        regIntent.putExtra("objid", patrolid);
        startService(regIntent);
    }

    /**
     * A single stopService call stops the service however many start commands it received.
     */
    private void stopLocationService() {
        getApplicationContext().stopService(
                new Intent(this, BaiduService.class));
    }

    /**
     * Each prompt gets its own MediaPlayer, which releases itself when playback completes.
     */
    private void playPrompt(int resid) {
        MediaPlayer player = MediaPlayer.create(ZhxcAct.this, resid);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.list_zhxc, menu);
        return true;
    }

    /**
     * The add item opens the to-do list; the event is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent todo = new Intent(getBaseContext(), TodoListAct.class);
                startActivity(todo);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the location service first. It then unregisters the screen-on/off receiver only if the
     * static flag says one is registered, followed by the location receiver and the map view.
     */
    @Override
    public void onDestroy() {
        stopLocationService();
        if (isRegister) {
            try {
                unregisterReceiver(powerReceiver);
                isRegister = false;
            } catch (Exception e) {
                // registered by an earlier patrol screen
            }
        }
        if (locationChangeBroadcastReceiver != null)
            unregisterReceiver(locationChangeBroadcastReceiver);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * Checks only the GPS provider. If GPS is off, a dialog's confirm button opens the system
     * location settings.
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) getBaseContext()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean GPSenabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!GPSenabled) {
            new MaterialDialog.Builder(this)
                    .customView(R.layout.alert, false)
                    .positiveText("确定")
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

    /**
     * Reads the global pending-task count Formfield.DB_COUNT once, from onCreate. A count of 0
     * hides the banner; otherwise the count is shown in the message, so 3 gives a three-item
     * notice.
     */
    public void getMyTodo() {
        int db = Formfield.DB_COUNT;
        if (db == 0) {
            ll_top_db.setVisibility(View.GONE);
        } else {
            ll_top_db.setVisibility(View.VISIBLE);
            tv_top_db.setText("您当前还有" + db + "条待办未处理，点击查看");
        }
    }

    /**
     * One handler for all five bound ids. The banner's close icon only hides the banner for this
     * instance.
     */
    @OnClick({R.id.tv_run_mei, R.id.tv_run_countinue, R.id.tv_run_stop, R.id.ll_top_db, R.id.iv_top_db})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_db:
                Intent todo = new Intent(getBaseContext(), TodoListAct.class);
                startActivity(todo);
                break;
            case R.id.iv_top_db:
                ll_top_db.setVisibility(View.GONE);
                break;
            case R.id.tv_run_countinue:
                // Reporting a problem needs both the patrol object and at least one fix, because
                // culocation is handed to the next screen.
                if (objid == null) {
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("获取巡查对象信息失败，请稍后。")
                            .show();
                    return;
                }
                if (culocation == null) {
                    // No fix yet: the dialog sends the user to this app's system details page,
                    // with request code 505, to grant location.
                    new MaterialDialog.Builder(this)
                            .customView(R.layout.alert_gps, false)
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Uri packageURI = Uri.parse("package:" + getApplication().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, 505);
                                }
                            })
                            .show();
                    return;
                }
                hasSend = true;
                //巡查问题
                Intent intent = new Intent(getBaseContext(), NewWentiAct.class);
                intent.putExtra("objectid", objid);
                intent.putExtra("moduleid", moduleid);
                intent.putExtra("patrolid", patrolid);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("zhxcobject", xcbeen);
                mBundle.putParcelable("culocation", culocation);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.tv_run_mei:
                // Opens the photo picker for up to six images with the camera enabled, using
                // request code 1.
                Intent photoIntent = new Intent(this, PickerActivity.class);
                photoIntent.putExtra("MAX_COUNT", 6);
                photoIntent.putExtra("SHOW_CAMERA", true);
                photoIntent.putExtra("formid", "ut_xchd_zhaopian");
                startActivityForResult(photoIntent, 1);
                break;
            case R.id.tv_run_stop:
                String xctitle = "是否结束巡查?";
                // Fewer than 24 handled fixes switches the dialog to the short-patrol wording.
                if (timeout < 24) {
                    xctitle = "本次巡查未达2分钟,是否确认结束?";
                }
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content(xctitle)
                        .positiveText("是")
                        .negativeText("否")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The stop button starts the end sequence only once a fix and a
                                // patrol id exist; in either case it unregisters the power
                                // receiver if the flag is set.
                                if (culocation != null && patrolid != null) {
                                    end();
                                }
                                if (isRegister) {
                                    try {
                                        unregisterReceiver(powerReceiver);
                                        isRegister = false;
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        })
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN && getFragmentManager().getBackStackEntryCount() == 0) {
            String xctitle = "是否结束巡查?";
            if (timeout < 24) {
                xctitle = "本次巡查未达2分钟,是否确认结束?";
            }
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(xctitle)
                    .positiveText("是")
                    .negativeText("否")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            end();
                            if (isRegister) {
                                try {
                                    unregisterReceiver(powerReceiver);
                                    isRegister = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    })
                    .show();

            // Returning true consumes the key, so Back never closes the screen directly; closing
            // happens through end() and the receiver.
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        // 其他操作留给父类
        return b;
    }

    /**
     * 处理巡查结束后，处理逻辑
     */
    private void end() {
        // A second call, or a call with no object id, finishes the screen at once with a toast
        // instead of starting another end sequence.
        if (objid == null || ISEND == true) {
            finish();
            ToastUtil.with(ZhxcAct.this).show("定位点未获取，提交失败！");
            return;
        }
        // This method only arms the end: the receiver posts the end point and finishes the screen
        // on the next fix that arrives with ISFIRST at 2.
        END = 0;
        ISEND = true;


        Log.d("mylist||:", "" + mylist.size());
        // mylist is serialised as a JSON array of its maps and sent synchronously with syncsend;
        // an empty buffer sends nothing.
        if (mylist.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mylist);
            Log.d("mylist11111111:", jsonStr);
            LocationHelp.syncsend(patrolid, "baidu", jsonStr);
        }
        // The overlay stays up until the receiver calls cancelLoading while closing the screen.
        this.showLoading(R.string.umeng_socialize_text_waitting_submit, null);

    }

    /**
     * 巡查开始请求
     */
    public void xcStart() {
        // Asks the server to open a patrol for moduleid, objid and objname; a network error or a
        // blank patrolid closes the screen. On success, ISFIRST becomes 2 when the returned type
        // equals TYPE_START and 0 otherwise. Location permission is then checked again, so the
        // service can be started now that patrolid is set.
        ApiService.createWithRxAndJson().patrolstart(moduleid, objid, objname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PatrolStateJson>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                KLog.d(System.currentTimeMillis() + "  获取workid错误 ");
                ToastUtil.with(getBaseContext()).show("获取巡查记录信息失败");
                finish();
            }

            @Override
            public void onNext(PatrolStateJson data) {
                KLog.d(System.currentTimeMillis() + data.toString());
                KLog.d("WalkStateJson服务器返回的内容内容" + data);
                patrolid = data.getPatrolid();
                if (patrolid == null || StringUtil.isBlank(data.getPatrolid())) {
                    ToastUtil.with(getBaseContext()).show("获取巡查记录信息失败");
                    finish();
                    return;
                }
                int type = data.getType();
                if (type == TYPE_START) {
                    ISFIRST = 2;
                } else {
                    ISFIRST = 0;
                }
                getPermissions();
            }
        });
    }

    //判断开 开启权限
    @TargetApi(23)
    private void getPermissions() {
        // On API 23 and above, requests whichever location permissions are missing and starts the
        // service directly when none are; the storage check goes through addPermission. Below 23
        // permissions are granted at install, so the service starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }


            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                startLocationService();
            }
        } else {
            startLocationService();
        }
    }

    /**
     * Returns true when the permission is already granted or a rationale should be shown, and
     * false after adding it to the list. So storage joins the request only when it is missing and
     * no rationale applies.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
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

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Starts the service only if fine location is granted after the request; a
                // coarse-only grant or an empty result just shows the toast.
                if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startLocationService();
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Pairs a fix with a time value; it is the element type of locationList.
     */
    class LocationEntity {
        BDLocation location;
        long time;
    }
}
