/*
 * Runs a river patrol screen that first loads the user's rivers and then asks the server for a
 * patrol objid for the chosen river. Once the objid arrives it checks location permission and
 * starts BaiduService, whose location broadcasts drive the rest of the flow. Each broadcast moves
 * a single map marker and plays timed voice prompts. It also sends the start record once and then
 * periodic track points, and after end() has set ISEND it sends the end record and closes the
 * screen. objid, ISFIRST, ISEND, END, mylist and culocation are shared by the receiver, the
 * network callbacks and the button handlers, and all of them run on the main thread.
 */
package com.zenroro.xchd.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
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
import com.alviren.listenservice.utils.Methods;
import com.alviren.listenservice.utils.TimeCount;
import com.socks.library.KLog;
import com.valronex.NewWentiAct;
import com.zenroro.R;
import com.zenroro.activity.base.BaseRxAppAct;
import com.zenroro.activity.home.NewgspAct;
import com.zenroro.activity.home.NewpwkAct;
import com.zenroro.activity.home.TodoListAct;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.Formfield;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.model.MyRiver2;
import com.zenroro.xchd.model.RiverCount;
import com.zenroro.xchd.model.WalkStateJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XunheAct extends BaseRxAppAct {
    public static final String LTAG = XunheAct.class.getSimpleName();
    public static final int TYPE_END = 2;
    public static final int TYPE_RUN = 1;
    public static final int TYPE_START = 0;
    private BaiduMap mBaiduMap;
    /**
     * Patrol id from walkstart. It stays null until getWalkId succeeds, and while it is null the
     * receiver sends no track data and end() refuses to submit.
     */
    public String objid = null;
    LocationHelp help = new LocationHelp();
    private List<LatLng> points;
    //注册开启定位的标志
    public static final String RECEIVER_ACTION = "XunheAct_location_in_background";
    private Toolbar toolbar;
    private MyRiver2.ResultBean myriver;
    public static final String CULOCATION = "culocation";

    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_top_db)
    LinearLayout ll_top_db;
    @Bind(R.id.tv_run_countinue)
    Button tvRunCountinue;
    @Bind(R.id.tv_run_mei)
    Button tvRunMei;
    @Bind(R.id.tv_run_stop)
    Button tvRunStop;
    @Bind(R.id.tv_top_db)
    TextView tv_top_db;

    SensorManager mSensorManager;
    Sensor mStepDetectorSensor;
    TimeCount timer;

    private int position;
    // 定位相关
    private LocationService locService;
    private Button reset;
    private long lastcount = 0;
    private List<LatLng> twoPoints;
    private LatLng start;
    private LatLng end;
    /**
     * The flags map is written nowhere in this class; it starts empty.
     */
    private Map<String, Boolean> flags = new ArrayMap<>();
    private boolean drawing = true;//是否正在画线
    private int stepcount;//步数
    /**
     * Counts the successful location broadcasts. It drives both the track-send interval and the
     * voice prompt schedule in the receiver.
     */
    private int timeout = 0;//收到定位结果的次数
    /**
     * Track records held back for a batch upload. The start record is put here when there is no
     * network or when saveTrack fails, and end() sends the whole list as JSON through trackSend.
     */
    private   List<Map<String,String>>   mylist=new ArrayList<>();
    /**
     * Last location received from the service. It is passed to the report screens, and end() and
     * the problem-report button refuse to go on while it is still null.
     */
    private BDLocation culocation = null;
    private   final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    public boolean hasSend=false;
    private MapView mMapView = null;
    private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>(); // 存放定位结果的链表
    Marker marker = null;
    String test = null;
    /**
     * Start-record state: 0 means not yet sent, 1 means saveTrack is in flight, and 2 means sent
     * or buffered. Periodic sends and the final end send wait for 2.
     */
    private int ISFIRST = 0;
    /**
     * Set by end(). It stops the periodic sends and arms the end-and-finish branch in the
     * receiver.
     */
    private boolean ISEND = false;
    /**
     * Static, so the guard applies across every instance of this activity. A second instance
     * created while the first is still registered skips the wake-lock and power-receiver setup.
     */
    private static boolean isRegister = false;
    /**
     * The PowerManager and the partial wake lock are created once per process and then reused by
     * later instances through these static fields.
     */
    protected static PowerManager pm = null;
    protected static PowerManager.WakeLock wakeLock = null;
//创建一个监听广播
    private PowerReceiver powerReceiver = new PowerReceiver();

    //广播接受者，用来接收定位结果
    private BroadcastReceiver locationChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the background-location action registered in onCreate is handled here; any
            // other action is ignored.
            if (intent.getAction().equals("MainActivity_location_in_background")) {
                Bundle bundle = intent.getExtras();
                KLog.d(bundle);
                //获取定位的相关信息
                if (bundle.getInt("error") == 0) {
                    Double longitude = bundle.getDouble("longitude");
                    Double Latitude = bundle.getDouble("Latitude");
                    LatLng point1 = new LatLng(Latitude, longitude);
                    // The step count arrives as a float and the cast truncates it, so 12.9 becomes
                    // 12.
                    int step = (int) bundle.getFloat("step");
                    Log.d("step111111:", step + "");
                    // The marker, the track records and culocation all use this parcelable
                    // BDLocation rather than the separate latitude and longitude extras read
                    // above.
                    BDLocation location = bundle.getParcelable("loc");
                    culocation = location;
                    KLog.d(location.getLocType());
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_openmap_focuse_mark);
                    KLog.d("定位中://///////////////////////////////////" + ISFIRST + ":" + ISEND + objid+"|||:"+step+"ee");
                    if (objid != null) {
                        //保存坐标点||位置||距离||步数||时间
                        if (timeout % 6 == 1&&!ISEND&&ISFIRST==2) {
                            LocationHelp.send(location, objid, "", "baidu",mylist);
                        }
                        // Setting ISFIRST to 1 before the request prevents a second start record
                        // from being sent while the first one is still pending.
                        if (ISFIRST == 0) {
                            ISFIRST = 1;
                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = sDateFormat.format(new java.util.Date());
                            Map<String, String> params = new ArrayMap<String, String>();
                            params.put("lng", location.getLongitude() + "");
                            params.put("lat", location.getLatitude() + "");
                            if (location.getAddrStr() != null) {
                                params.put("location", location.getAddrStr());
                            }
                            params.put("type", "1");
                            params.put("step", step + "");
                            params.put("speed", "-1");
                            params.put("altitude", "" + 0);
                            params.put("createtime", date);
                            // When netWorkType is 0, the start record replaces mylist and is
                            // uploaded later by end() instead of being sent now.
                            if (Methods.netWorkType == 0) {
                                mylist=new ArrayList<Map<String,String>>();
                                mylist.add(params);
                                ISFIRST = 2;
                            } else {
                                // The work runs on the io scheduler and the result is observed on
                                // the main thread, so ISFIRST and mylist change on the same thread
                                // as this receiver.
                                ApiService.createWithRxString().saveTrack(objid, location.getSpeed() + "", "0", "start", step, -1, location.getAddrStr(),
                                        location.getLongitude() + "", location.getLatitude() + "").subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                                ISFIRST = 2;
                                            }

                                            // A failed start upload still moves ISFIRST to 2 so
                                            // periodic sends can begin. The record is kept in
                                            // mylist for the batch upload in end().
                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                                ISFIRST = 2;
                                                KLog.d(System.currentTimeMillis() + " 提交轨迹失败 ");
                                                mylist=new ArrayList<Map<String,String>>();
                                                mylist.add(params);
                                            }

                                            @Override
                                            public void onNext(String data) {
                                                ISFIRST = 2;
                                                KLog.d(System.currentTimeMillis() + data);
                                            }
                                        });
                            }
                        }
                        // The && binds before the ||, so the branch runs when ending has been
                        // requested and the start record is settled, or when END is above 3. END
                        // is reset to 0 in onCreate and end() and only grows here. The END above 3
                        // case can therefore only happen after this block has already run four
                        // times.
                        if (ISEND&&ISFIRST==2||END>3 ) {
                            KLog.d(END + "................................");
                            cancelLoading();
                            LocationHelp.send(location, objid, "end", "baidu",mylist);
                            XunheAct.this.finish();
                            END = END + 1;
                        }
                    }
                    // The previous marker is removed before a new one is added, so the map shows
                    // only the latest position.
                    if (marker != null ) {
                        marker.remove();
                    }
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap);
                    marker = (Marker) mBaiduMap.addOverlay(option);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
                    // The counter is incremented before the prompt checks. The first successful
                    // fix therefore sees 1 and plays the first prompt, and later prompts play at
                    // 61, 120 and 180 fixes and at every multiple of 360.
                    timeout = timeout + 1;
                    if (timeout == 1) {
                        playPrompt(R.raw.a0);
                    }
                    if (timeout == 61) {
                        playPrompt(R.raw.a5);
                    }
                    if (timeout == 120) {
                        playPrompt(R.raw.a10);
                    }
                    if (timeout == 180) {
                        playPrompt(R.raw.a15);
                    }
                    if (timeout % 360 == 0) {
                        playPrompt(R.raw.a30);
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"获取位置失败，请手动开启定位权限",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    CreateXCHDNoProblemBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunhe);
        //使屏幕一直亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The map starts at this fixed point at zoom 15 until the first fix recenters it.
        LatLng latLng = new LatLng(30.037770, 120.589260);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(15)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // The receiver is registered before any service can start. The service is only started
        // later, from getWalkId through getPermissions, so the first fix is not missed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MainActivity_location_in_background");
        registerReceiver(locationChangeBroadcastReceiver, intentFilter);

        // Binding has to come before getMyTodo, which sets visibility and text on the bound views
        // ll_top_db and tv_top_db.
        ButterKnife.bind(this);
        getMyTodo();
        getMyRiver();
        initGPS();
        // These resets run before any network callback can fire, because those callbacks are
        // posted to the main thread after onCreate returns. A value set by getWalkId is therefore
        // not overwritten here.
        ISFIRST = 0;
        ISEND = false;
        objid = null;
        KLog.d("start://///////////////////////////////////" + ISFIRST + ":" + ISEND + objid);
        END = 0;
        endDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .cancelable(false)
                .progress(true, 0)
                .content("请稍后，上传轨迹中...")
                .build();
        //防止休眠
        if (!isRegister) {
            // The wake lock is created only once and named "TrackUpload". The power receiver
            // listens for the screen turning off and on.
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
        // The toolbar is assigned here, after getMyRiver has been started. Its callbacks set the
        // title only after onCreate returns.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("巡河");
        setSupportActionBar(toolbar);
    }

    /**
     * The patrol objid is handed to the service as an extra, so it must be set before this is
     * called; getWalkId guarantees that order.
     */
    private void startLocationService() {
        Intent regIntent = new Intent(this, BaiduService.class);
        regIntent.putExtra("objid",objid);
        startService(regIntent);
    }

    /**
     * Each prompt gets its own MediaPlayer, and that player releases itself when playback
     * completes, so overlapping prompts do not share a player.
     */
    private void playPrompt(int resId) {
        MediaPlayer mp = MediaPlayer.create(XunheAct.this, resId);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }

    /**
     * The application context is used to build and stop the service intent.
     */
    private void stopLocationService() {
        Context mContext = getApplicationContext();
        Intent regIntent = new Intent(mContext,
                BaiduService.class);
        mContext.stopService(regIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.list_xunhe, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent todo = new Intent(getBaseContext(), TodoListAct.class);
                startActivity(todo);
                break;
            // Both report menu items convert the selected river into a RiverCount.ResultBean that
            // carries only its id and name. They also pass the last location, which may still be
            // null.
            case R.id.action_add2:
                if (myriver == null) {
                    ToastUtil.with(this).show("获取河道信息失败，请稍后。");
                    break;
                }
                RiverCount.ResultBean myriver2 = new RiverCount.ResultBean();
                myriver2.setId(myriver.getId());
                myriver2.setRivername(myriver.getRivername());
                Intent intent = new Intent(getBaseContext(), NewgspAct.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(CULOCATION, culocation);
                intent.putExtras(mBundle);
                intent.putExtra("processid", myriver2);
                startActivity(intent);
                break;
            case R.id.action_add3:
                if (myriver == null) {
                    ToastUtil.with(this).show("获取河道信息失败，请稍后。");
                    break;
                }
                RiverCount.ResultBean myriver3 = new RiverCount.ResultBean();
                myriver3.setId(myriver.getId());
                myriver3.setRivername(myriver.getRivername());
                Intent intent1 = new Intent(getBaseContext(), NewpwkAct.class);
                intent1.putExtra("processid", myriver3);
                Bundle mBundle1 = new Bundle();
                mBundle1.putParcelable(CULOCATION, culocation);
                intent1.putExtras(mBundle1);
                startActivity(intent1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The location service is stopped first so no further broadcasts arrive for this instance.
        this.stopLocationService();
        if (locationChangeBroadcastReceiver != null) {
            this.unregisterReceiver(locationChangeBroadcastReceiver);
        }
        // The try/catch absorbs the IllegalArgumentException that unregisterReceiver throws if the
        // power receiver is no longer registered for this context.
        if (isRegister) {
            try {
                unregisterReceiver(powerReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRegister = false;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Pairs a location with a timestamp. It is the element type of locationList.
     */
    class LocationEntity {
        BDLocation location;
        long time;
    }

    private void initGPS() {
        LocationManager locationManager = (LocationManager) getBaseContext().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // When the GPS provider is off, the user is sent to the system location settings. The
        // result arrives under request code 0, which onActivityResult does not handle.
        if (!gps) {
            new MaterialDialog.Builder(this)
                    .customView(R.layout.alert, false)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // 转到手机设置界面，用户设置GPS
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                        }
                    })
                    .show();
        }
    }

    //判断后台待办文件
    public void getMyTodo() {
        // The pending to-do count comes from the static Formfield.DB_COUNT. At 0 the banner is
        // hidden; otherwise it shows the count and opens the to-do list when tapped.
        int size = Formfield.DB_COUNT;
        if (size == 0) {
            ll_top_db.setVisibility(View.GONE);
        } else {
            ll_top_db.setVisibility(View.VISIBLE);
            tv_top_db.setText("您当前还有" + size + "条待办未处理，点击查看");
        }
    }

    public void getMyRiver() {
        // The loading dialog cannot be cancelled, so the screen stays blocked until the river
        // request answers.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("加载中...")
                .progress(true, 0).cancelable(false)
                .show();
        Call<MyRiver2> call = ApiService.create(GsonConverterFactory.create()).getMyRiver();
        call.enqueue(new Callback<MyRiver2>() {
            @Override
            public void onResponse(Call<MyRiver2> call, Response<MyRiver2> response) {

                // A missing body, for example on an error status, is routed into onFailure, which
                // shows the failure dialog and then closes the screen.
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                final List<MyRiver2.ResultBean> been = response.body().getResult();
                loadingDialog.dismiss();
                // Each title is the river name with the alias in brackets when the alias is not
                // blank. ids is filled at the same indexes, so the list choice "which" maps
                // straight to been.
                String[] titles = new String[been.size()];
                final String[] ids = new String[been.size()];
                for (int i = 0; i < been.size(); i++) {
                    titles[i] = been.get(i).getRivername();
                    if (!StringUtil.isBlank(been.get(i).getRiveralias())) {
                        titles[i] = been.get(i).getRivername() + "(" + been.get(i).getRiveralias() + ")";
                    }
                    ids[i] = been.get(i).getId();
                }
                // Exactly one river is picked automatically and starts the patrol. With none, a
                // dialog unregisters the power receiver and closes the screen. With several, a
                // list lets the user pick, and pressing the cancel button closes the screen.
                if (ids != null && ids.length == 1) {
                    myriver = been.get(0);
                    toolbar.setTitle("巡河-" + titles[0]);
                    getWalkId(myriver.getId());
                } else if (ids.length == 0) {
                    new MaterialDialog.Builder(XunheAct.this)
                            .title("提示")
                            .cancelable(false)
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // This path closes the screen before any patrol starts, so the
                                    // power receiver is released here as well.
                                    if(isRegister) {
                                        try {
                                            unregisterReceiver(powerReceiver);
                                            isRegister = false;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    XunheAct.this.finish();
                                }
                            })
                            .positiveText("确定")
                            .content("您没有相关河道信息，请联系管理员。")
                            .show();
                } else {
                    new MaterialDialog.Builder(XunheAct.this)
                            .title("河流选择")
                            .items(titles)
                            .cancelable(false)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    myriver = been.get(which);
                                    toolbar.setTitle("巡河-" + titles[which]);
                                    getWalkId(myriver.getId());
                                    KLog.d("myriverid" + myriver);
                                }
                            })
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    XunheAct.this.finish();
                                }
                            })
                            .positiveText("取消")
                            .show();
                }
            }

            @Override
            public void onFailure(Call<MyRiver2> call, Throwable t) {
                loadingDialog.dismiss();
                new MaterialDialog.Builder(XunheAct.this)
                        .title("提示")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                XunheAct.this.finish();
                            }
                        })
                        .positiveText("确定")
                        .content("获取河道信息失败")
                        .show();
            }
        });
    }


    @OnClick({R.id.tv_run_countinue, R.id.tv_run_mei, R.id.tv_run_stop, R.id.ll_top_db, R.id.iv_top_db})
    public void onClick(View view) {
        MaterialDialog.Builder builder = null;
        switch (view.getId()) {
            case R.id.ll_top_db:   //去待办事项
                Intent todo = new Intent(getBaseContext(), TodoListAct.class);
                startActivity(todo);
                break;
            // The close icon only hides the banner for now; getMyTodo shows it again when called.
            case R.id.iv_top_db:
                ll_top_db.setVisibility(View.GONE);
                break;
            case R.id.tv_run_countinue://问题上报
                // A problem report needs both the river and a location fix. Without a fix, the
                // user is offered the app's settings page, and returning from it closes the screen
                // through request code 505.
                if( myriver == null){    //河道清单未加载完成，点确定提交按钮，提示系统未完全加载。请稍后
                    builder = new MaterialDialog.Builder(XunheAct.this).
                            title("提示").
                            content("获取河道信息失败，请稍后。");
                    builder.show();
                }else {
                    if(culocation==null){

                        builder = new MaterialDialog.Builder(this)
                                .customView(R.layout.alert_gps, false)
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        getAppDetailSettingIntent(getApplication());
                                    }
                                });
                        builder.show();

                    }else{
                        // hasSend is only set here and is read nowhere in this class.
                        hasSend=true;
                        Intent intent = new Intent(getBaseContext(), NewWentiAct.class);
                        intent.putExtra("objectid",objid);
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("river", myriver);
                        mBundle.putParcelable(CULOCATION, culocation);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_run_mei://照片上报
                // Opens the photo picker with up to 6 photos and the camera allowed, tagged with
                // the photo form id. The result under request code 1 is not handled in
                // onActivityResult.
                Intent intent = new Intent(this, PickerActivity.class);
                intent.putExtra("MAX_COUNT", 6);
                intent.putExtra("SHOW_CAMERA", true);
                intent.putExtra("formid", "ut_xchd_zhaopian");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_run_stop://结束巡河,
                String xctitle = "是否结束巡河?";
                builder = new MaterialDialog.Builder(this)
                        .title("提示")
                        .content(xctitle)
                        .positiveText("是")
                        .negativeText("否").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // end() is only reached with both a location and a river. Either way the
                        // power receiver is released once the user confirms.
                        if (culocation != null&&myriver!=null) {
                            end();
                        }
                        if(isRegister) {
                            try {
                                unregisterReceiver(powerReceiver);
                                isRegister = false;
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
                break;
        }
    }
    //判断后退键的点击值。是否点击退出巡河
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is intercepted only when the fragment back stack is empty. It then asks for
        // confirmation and reports the key as handled, so the screen does not close until end()
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                String xctitle = "是否结束巡河?";
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content(xctitle)
                        .positiveText("是")
                        .negativeText("否").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Unlike the stop button, this path calls end() without checking myriver.
                        // end() itself still checks objid, ISEND and culocation.
                        end();
                            if(isRegister) {
                            try {
                                unregisterReceiver(powerReceiver);
                                isRegister = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    MaterialDialog endDialog;
    private int END=0;

    /**
     * A missing objid or location, or a second call, closes the screen at once with a failure
     * toast. Otherwise ISEND is set, any buffered records in mylist are uploaded as JSON, and a
     * waiting dialog is shown. The screen then closes when the next location broadcast sends the
     * end record.
     */
    private void end() {
        if (objid == null||ISEND||culocation==null) {

            XunheAct.this.finish();
            ToastUtil.with(this).show("定位点未获取，提交失败！");
            return;
        }
        // END restarts from 0 so the receiver's end branch counts from this call.
        END=0;
        ISEND =true;
        Log.d("mylist||:",mylist.size()+"");

        if(mylist.size()>0){
            Gson gson=new Gson();
            String jsonStr =gson.toJson(mylist);
            Log.d("mylist11111111:",jsonStr+"||:"+mylist.size());
            LocationHelp.trackSend(objid, "baidu", jsonStr);
        }
        showLoading(R.string.umeng_socialize_text_waitting_submit, null);
    }

    //根据位置id获取巡河的唯一objid，获取不到不提交
    public void getWalkId(String id) {

        // The server's type decides whether a start record is still needed. Type 0 sets ISFIRST to
        // 2 and skips it, and any other value sets 0 so the next fix sends one. Permissions are
        // checked only after objid is set, so the service always starts with a patrol id.
        ApiService.createWithRxAndJson().walkstart(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalkStateJson>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // When no patrol id is returned, objid stays null and the location service
                        // is never started for this river.
                        KLog.d(System.currentTimeMillis() + "  获取workid错误 ");
                        ToastUtil.with(getBaseContext()).show("获取河道轨迹信息失败");
                    }

                    @Override
                    public void onNext(WalkStateJson data) {
                        KLog.d(System.currentTimeMillis() + data.toString());
                        KLog.d("WalkStateJson服务器返回的内容内容" + data);
                        objid = data.getObjid();
                        int type = data.getType();
                        if (type == 0) {
                            ISFIRST = 2;
                        } else {
                            ISFIRST = 0;
                        }

                        getPermissions();

                    }
                });
    }


    /**
     * 启动应用的设置
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above the app's details page is opened; on older versions the settings
        // app's installed-app screen is opened instead.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivityForResult(localIntent,505);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            // Returning from the app settings page always closes the screen, whatever the user
            // changed. The patrol must then be started again.
            case 505:
                finish();
                ToastUtil.with(XunheAct.this).show("定位权限被禁止，请开启定位权限后，重新开始！");
                break;
        }
    }


    @TargetApi(23)
    private void getPermissions() {
        Log.d("dinngwei222222:",android.os.Build.VERSION.SDK_INT+"|:"+23);
        // Below API 23 permissions are granted at install, so the service starts directly. From
        // API 23 on, only the missing fine and coarse location permissions are requested.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                // 动态权限申请
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }else{
                startLocationService();
            }
        }else{
            startLocationService();
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // The permission is added and false is returned only when it is not granted and no
        // rationale should be shown. A granted permission, or one that needs a rationale, returns
        // true and leaves the list unchanged.
        boolean result = true;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                result =false;
            }
        }

        return result;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Only fine location decides the outcome. A grant of coarse location alone still
                // leads to the failure toast, and then the service is not started.
                if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    //用户同意使用需要权限
                    startLocationService();
                }else {
                    //用户不同意，提示用户手动开启
                    Toast.makeText(getApplicationContext(),"获取位置权限失败，请手动开启",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



}
