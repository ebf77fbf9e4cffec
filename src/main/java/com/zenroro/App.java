/*
 * Sets up process-wide services once, when the application object is first created: the shared
 * OkHttp client for OkHttpUtils and Glide, a foreground/background listener, Baidu location and
 * map SDKs, the vibrator and a greenDAO database session. The instance is kept in a static field
 * so other code can reach it through getInstance, and the three DAOs become available through
 * their getters only after onCreate has run. The maps and synclist values are static, so every
 * caller sees the same value whichever instance set it. Two static helpers check network
 * availability and show short toasts through the stored instance.
 */
package com.zenroro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.alviren.greendao.gen.DaoMaster;
import com.alviren.greendao.gen.DaoSession;
import com.alviren.greendao.gen.SetpInfoDao;
import com.alviren.greendao.gen.StepDao;
import com.alviren.greendao.gen.XhProblemDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zenroro.activity.live.AppFrontBackHelper;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class App extends MultiDexApplication {
    /**
     * Set once, by the first onCreate; getInstance returns null before that.
     */
    private static App context;
    private static final String TAG = App.class.getSimpleName();
    public static List<Object> images = new ArrayList<Object>();
    public static List<String> titles = new ArrayList<String>();
    /**
     * Static, so setMaps on any instance changes what every getMaps call returns; starts as baidu.
     */
    private static String maps = "baidu";
    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * These DAOs stay null until onCreate has opened the database.
     */
    private  StepDao stepDao;
    private SetpInfoDao setpInfoDao;
    private XhProblemDao xhProblemDao;

    private int selectTime = 0;
    /**
     * Static like maps: the setter replaces the list for every caller, and the list is returned as
     * is.
     */
    private static List<Map<String, String>> synclist;

    public static App getInstance() {
        return context;
    }

    public int getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(int selectTime) {
        this.selectTime = selectTime;
    }

    public String getMaps() {
        return maps;
    }

    public void setMaps(String maps) {
        this.maps = maps;
    }

    public List<Map<String, String>> getSynclist() {
        return synclist;
    }

    public void setSynclist(List<Map<String, String>> synclist) {
        this.synclist = synclist;
    }

    public StepDao getStepDao() {
        return stepDao;
    }

    public SetpInfoDao getSetpInfoDao() {
        return setpInfoDao;
    }

    public XhProblemDao getXhProblemDao() {
        return xhProblemDao;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first call does the setup, so the HTTP client, the Glide loader and the
        // database session are registered once per process.
        if (context == null) {
            context = this;
            //初始化okhttp的实例
            OkHttpUtils.getInstance(NetworkManager.getInstance().getClient());
            //初始化图片加载框架glide，并注册OkHttp的网络框架实现接口
            Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(NetworkManager.getInstance().getClient()));

            AppFrontBackHelper frontBackHelper = new AppFrontBackHelper();
            //注册监听函数
            frontBackHelper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                }

                // Moving to the foreground does nothing; moving to the background shows a toast
                // that the app now runs in the background.
                @Override
                public void onBack() {
                    ToastUtil.with(App.this).show("河长制已切换到后台运行");
                }
            });

            locationService = new LocationService(getApplicationContext());
            mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

            SDKInitializer.initialize(getApplicationContext());

            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so rows in notes-db do not survive a schema upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "notes-db");
            Database db = helper.getWritableDb();
            // One session serves all three DAOs, so they share the same database connection and
            // identity scope.
            DaoSession daoSession = new DaoMaster(db).newSession();
            stepDao = daoSession.getStepDao();
            setpInfoDao = daoSession.getSetpInfoDao();
            xhProblemDao = daoSession.getXhProblemDao();
        }
    }

    /**
     * 判断网络
     */
    public static boolean isConnectNet(Context context) {
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The context argument is not read; the service comes from the stored App instance, so
        // onCreate must have run. Returns true only when there is an active network and it reports
        // itself available.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable())
            return false;
        else
            return true;
    }

    /**
     * Uses the stored App instance as context, so it works from any class without an Activity but
     * needs onCreate to have run.
     */
    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
