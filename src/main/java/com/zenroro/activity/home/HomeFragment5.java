/*
 * Builds the home screen: a grid of six entry tiles, a slide banner and one full-width card, and
 * it routes taps to other activities. onCreateView fills dataList through initData before it
 * creates the grid adapter. It shows the banner first from App.images and App.titles, and the
 * initCover network callback later replaces them. The patrol-start tile runs a chain:
 * getPermissions, then onRequestPermissionsResult when a request was needed, then initGPS, then
 * the startXH confirm dialog, which opens XunheAct. The file also holds a Glide transformation
 * that center-crops an image into a rounded rectangle.
 */
package com.zenroro.activity.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.patrolmodule.ui.ListAct;
import com.alviren.surveillance.activity.JkListAct;
import com.alviren.tousu.activity.ListXftsAct;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.webview.WebViewWxAct;
import com.zenroro.adapter.HomeSimpleAdapter;
import com.zenroro.base.utils.PermissionFragment;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.base.view.MyGridCardView;
import com.zenroro.hzxy.activity.ListHzxyAct;
import com.zenroro.hzxy.activity.ViewHzxyAct;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.hzxy.model.ImgCover;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.GlideImageLoader;
import com.zenroro.xchd.activity.ListXCHDAct;
import com.zenroro.xchd.activity.XunheAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 首页
 */
public class HomeFragment5 extends PermissionFragment implements OnBannerListener {
    /**
     * Assigned in onCreateView after initCover has been called, so the cover callback relies on
     * its result arriving through the main-thread scheduler once onCreateView has returned.
     */
    Banner banner;
    private MyGridCardView gridView;
    private boolean isViewCreated;
    private String orgtypeid;
    private View view;
    private String permissionInfo;
    /**
     * Gets one cover ID per server item, plus an empty placeholder for each local fallback slide.
     * Nothing in this class clears it, so every initCover call appends to it.
     */
    final ArrayList<String> imgids = new ArrayList<String>();
    /**
     * Holds the cover items in the order received, without placeholders, so its indexes match
     * imgids only for server-supplied slides.
     */
    ArrayList<ImgCover.DataBean> ic_lists = new ArrayList<>();
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private ViewPager viewPager;
    private HomeSimpleAdapter adapter;
    BaseQuickAdapter ydlzjfAdapter;

    public static HomeFragment5 create() {
        return new HomeFragment5();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载类文件和布局文件
        View v = inflater.inflate(R.layout.fragment_home5, null);
        ButterKnife.bind(this, v);//使变量生效，未进行下面这句初始化时，变量的值为null
        view = v;
        gridView = v.findViewById(R.id.gridview);
        // initData has to run before the adapter is built, because it assigns a new list to
        // dataList. If the adapter were built first, it would keep the old empty list.
        initData();
        initCover();
        initCard();

        // Each key is bound to the view id at the same index in to. The "background" key that
        // initData also stores is not listed here.
        String[] from = {"imgId", "text", "notes"};
        int[] to = {R.id.iv_img, R.id.tv_text, R.id.tv_notes};
        // 创建一个SimpleAdapter对象
        adapter = new HomeSimpleAdapter(getContext(), dataList, R.layout.gridcardview_item, from, to);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridViewItemOnClick());

        // The banner starts with the app-wide images and titles and shows them until initCover's
        // response arrives. If the request fails, they stay.
        banner = view.findViewById(R.id.banner);
        banner.setImages(App.images)
                .setBannerTitles(App.titles)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        // The callback in initCover switches the style to another value after every response.
        banner.updateBannerStyle(1);

        return v;
    }

    /**
     * Holds one map per tile with the keys imgId, text, notes and background. GridViewItemOnClick
     * switches on the "text" value, so each label here must match a case label exactly.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

    /**
     * 页面信息初始化-绑定数据，初始化
     */
    void initData() {
        int[] icons = new int[]{R.drawable.icon_xh};
        String[] names = new String[]{"基础信息"};
        String[] notes = new String[]{"参与巡河"};

        // The one-entry defaults above are overwritten here, so the loop only ever sees the
        // six-entry arrays.
        int[] icons_n = new int[]{R.drawable.icon_main_xh, R.drawable.icon_main_zl, R.drawable.icon_main_jl, R.drawable.icon_main_jk, R.drawable.icon_main_dc, R.drawable.icon_main_ts};
        icons = icons_n;

        String[] names_n = new String[]{"开始巡河", "河道资料", "巡河记录", "视频监控", "督导巡查", "投诉建议"};
        names = names_n;

        String[] notes_n = new String[]{"参与巡河", "查看河道资料", "查看巡河记录", "查看视频监控", "查看督导巡查", "查看投诉建议"};
        notes = notes_n;

        // All four arrays are read by the same index, so each must have at least as many entries
        // as icons. A shorter one throws ArrayIndexOutOfBoundsException in the loop.
        int[] backgrounds = new int[]{R.drawable.icon_backbound_1, R.drawable.icon_backbound_2, R.drawable.icon_backbound_3, R.drawable.icon_backbound_4, R.drawable.icon_backbound_5, R.drawable.icon_backbound_6};

        // 新建一个集合对象
        dataList = new ArrayList<>();
        // 为集合添加Map对象
        for (int i = 0; i < icons.length; i++) {
            // For example, i = 0 gives imgId icon_main_xh, the first label and note, and
            // background icon_backbound_1.
            Map<String, Object> map = new HashMap<>();
            map.put("imgId", icons[i]);
            map.put("text", names[i]);
            map.put("notes", notes[i]);
            map.put("background", backgrounds[i]);
            dataList.add(map);
        }
    }

    //循环图片
    public void initCover() {
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where touching the banner is allowed. onError is empty, so after a failed request the
        // initial banner stays as it is.
        ApiService.createWithRxAndJson().getCoverList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImgCover>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImgCover section) {
                        ArrayList<String> titles = new ArrayList<>();
                        ArrayList<Object> images = new ArrayList<>();
                        if (section.isSuccess()) {
                            // With more than three covers, each server item becomes one slide.
                            // With three or fewer, the items are followed by one extra local slide
                            // from bannerImg that has an empty title and an empty imgids
                            // placeholder. For example, two covers give three slides.
                            if (section.getData().size() > 3) {
                                for (int i = 0; i < section.getData().size(); i++) {
                                    String baseurl;
                                    // A COVERIMG value that does not contain "http" is taken as an
                                    // attachment id and appended to the download URL. A null value
                                    // or one containing "http" is used as it is, so a null image
                                    // reaches the banner unchanged.
                                    if (section.getData().get(i).getCOVERIMG() != null && section.getData().get(i).getCOVERIMG().indexOf("http") <= -1) {
                                        baseurl = "http://files.example:18089/filedownload.do?download=1&attachid=" + section.getData().get(i).getCOVERIMG();
                                    } else {
                                        baseurl = section.getData().get(i).getCOVERIMG();
                                    }

                                    titles.add(PicUtil.StringText(section.getData().get(i).getTITLE()));
                                    imgids.add(section.getData().get(i).getID());
                                    images.add(baseurl);
                                    ic_lists.add(section.getData().get(i));
                                }
                                banner.update(images, titles);
                            } else {
                                int numlist = 0;
                                for (int i = 0; i < section.getData().size(); i++) {
                                    String baseurl;
                                    if (section.getData().get(i).getCOVERIMG() != null && section.getData().get(i).getCOVERIMG().indexOf("http") <= -1) {
                                        baseurl = "http://files.example:18089/filedownload.do?download=1&attachid=" + section.getData().get(i).getCOVERIMG();
                                    } else {
                                        baseurl = section.getData().get(i).getCOVERIMG();
                                    }

                                    titles.add(PicUtil.StringText(section.getData().get(i).getTITLE()));
                                    imgids.add(section.getData().get(i).getID());
                                    images.add(baseurl);
                                    ic_lists.add(section.getData().get(i));
                                    numlist++;
                                }
                                titles.add("");
                                imgids.add("");
                                images.add(bannerImg[0]);
                                banner.update(images, titles);
                            }
                        } else {
                            // When the response is not successful, the banner shows only the local
                            // drawable, with an empty title and an imgids placeholder.
                            images.add(R.drawable.lb_01);
                            titles.add("");
                            imgids.add("");
                            banner.update(images, titles);
                        }
                        banner.updateBannerStyle(4);
                    }

                });
    }

    /**
     * Fills the full-width card in the inflated layout by hand. Tapping it opens the same
     * patrol-module ListAct as the grid's supervision tile.
     */
    public void initCard() {
        RelativeLayout rl_item_full = view.findViewById(R.id.rl_item_full);
        TextView tv_name = view.findViewById(R.id.tv_text_full);
        TextView tv_notes = view.findViewById(R.id.tv_notes_full);
        ImageView iv_image = view.findViewById(R.id.iv_img_full);
        tv_name.setText("督导巡查");
        tv_notes.setText("查看督导巡查");
        iv_image.setImageResource(R.drawable.icon_main_dc);

        rl_item_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent jiluIntent3_zh = new Intent(getActivity(), ListAct.class);
                startActivity(jiluIntent3_zh);
            }
        });
    }

    /**
     * 九宫格点击事件类
     */
    private class GridViewItemOnClick implements AdapterView.OnItemClickListener {
        /**
         * Looks up the tapped tile's label by position in dataList and opens the matching
         * activity. A label with no case, or an empty case, does nothing.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onItemClick(AdapterView<?> parent, View v, int p,
                                long id) {
            Intent jiluIntent3_zh = null;
            switch (dataList.get(p).get("text").toString()) {
                case "开始巡河": {
                    // Starting a patrol does not launch an activity directly. It goes through the
                    // permission and GPS checks first.
                    getPermissions();
                    break;
                }
                case "河道资料": {
                    // Fully qualified because the simple name ListAct already refers to the
                    // patrol-module class imported above.
                    Intent jiluIntent = new Intent(getActivity(), com.zenroro.hdzl.activity.ListAct.class);
                    startActivity(jiluIntent);
                    break;
                }
                case "巡河记录": {
                    Intent jiluIntent = new Intent(getActivity(), ListXCHDAct.class);
                    startActivity(jiluIntent);
                    break;
                }
                case "视频监控": {
                    Intent jiluIntent = new Intent(getActivity(), JkListAct.class);
                    startActivity(jiluIntent);
                    break;
                }
                case "督导巡查": {
                    jiluIntent3_zh = new Intent(getActivity(), ListAct.class);
                    startActivity(jiluIntent3_zh);
                    break;
                }
                case "积分排行榜": {
                    //暂时无此功能
                    break;
                }
                case "电子地图": {
                    break;
                }
                case "生态健康码": {
                    break;
                }
                case "投诉建议": {
                    Intent jiluIntent12 = new Intent(getActivity(), ListXftsAct.class);
                    startActivity(jiluIntent12);
                    break;
                }
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        ButterKnife.unbind(this);//变量不会被使用
    }

    private void startXH() {
        // Only the positive button launches XunheAct; the negative button just closes the dialog.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("是否开始巡河? ")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent jiluIntent3 = new Intent(getActivity(), XunheAct.class);
                        startActivity(jiluIntent3);
                    }
                })
                .show();
    }

    //检查GPS定位是否打开
    private void initGPS() {
        // If the GPS provider is off, a dialog sends the user to location settings with request
        // code 0. When the user returns, onActivityResult checks GPS again and shows a toast, but
        // it does not resume the patrol. If GPS is on, the confirm dialog appears.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.alert, false)
                    .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    })
                    .show();
        } else {
            startXH();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("bbbbbbbbb", "1111" + requestCode + "||:" + resultCode + "|||:" + "-1");
        // Codes 101 and 505 (the app-details settings screen) are only logged. Code 100 re-enters
        // the permission flow. For every code, a toast follows when GPS is still off.
        if (requestCode == 101 || requestCode == 505) {
            Log.d("eeeeeee", "1111" + requestCode + "||:" + resultCode + "|||:" + "-1");
        }
        if (requestCode == 100) {
            getPermissions();
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtil.with(getActivity()).show("定位权限被禁止，请开启定位权限后，重新开始！");
        }

    }

    @TargetApi(23)
    private void getPermissions() {
        Log.d("dinngwei222222:", Build.VERSION.SDK_INT + "|:23");
        // Below API 23 permissions are granted at install time, so the code goes straight to the
        // GPS check.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // addPermission returns true only when storage is already granted or a rationale
            // should be shown. In that case the message is appended and storage is not requested.
            // When it returns false, storage has been added to the list.
            if (addPermission(permissions, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            Log.d("dinngwei11111:", "0|:" + ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) + "||:" + ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) + "|||:" + permissions.size() + "||||:" + ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) + "||||:" + ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION));
            // Any missing permission sends one combined request, and its answer comes back in
            // onRequestPermissionsResult under SDK_PERMISSION_REQUEST. With nothing missing, the
            // flow continues at initGPS.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else
                initGPS();
        } else
            initGPS();
    }

    /**
     * Adds the permission to the request list only when it is not granted and no rationale should
     * be shown. So a permission the user already denied once, for which the system wants a
     * rationale, is not requested here.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // not granted and no rationale to show: add it to the request list
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permission)) {
            permissionsList.add(permission);
            return false;
        } else
            return true;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], final int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Location access decides, whether it was just granted or already held. Storage
                // alone does not block the patrol.
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initGPS();
                } else {
                    // The failure path shows a toast, then a dialog whose positive button opens
                    // this app's system settings page.
                    Toast.makeText(getActivity(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                    MaterialDialog md = new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("需要开启权限后才能使用")
                            .positiveText("去设置")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getAppDetailSettingIntent(getActivity());
                                }
                            })
                            .show();
                }
                break;
        }

        // Runs after the local handling for every request code, so request codes this class does
        // not handle still reach the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app-details settings action with a package URI is used. Older versions
        // open the settings app's InstalledAppDetails class with the package name as an extra. The
        // result returns with code 505.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        startActivityForResult(localIntent, 505);
    }

    /**
     * Sets up the banner with only the local fallback slide and appends an empty imgids
     * placeholder, matching what initCover does for a failed response.
     */
    private void initLoopView2() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.lb_01);
        titles.add("");
        imgids.add("");

        banner = view.findViewById(R.id.banner);
        banner.setImages(images)
                .setBannerTitles(titles)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.updateBannerStyle(4);
    }

    /**
     * The local slide that initCover appends when the server returns three or fewer covers.
     */
    int[] bannerImg = new int[]{
            R.drawable.lb_01,
    };


    /**
     * 圆角切图
     */
    public class CropRoundTransFormation implements Transformation<Bitmap> {
        private int mRadius;
        private BitmapPool mBitmapPool;

        CropRoundTransFormation(Context context, int radius) {
            this(Glide.get(context).getBitmapPool());
            mRadius = radius;
        }

        /**
         * Used alone, this constructor leaves mRadius at 0, so the corners are drawn square.
         */
        public CropRoundTransFormation(BitmapPool pool) {
            this.mBitmapPool = pool;
        }

        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();

            // Reuses a pooled ARGB_8888 bitmap of the output size when one is available and
            // allocates a new one otherwise. BitmapResource.obtain ties the result back to the
            // same pool.
            Bitmap result = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shaderWithOldWH=new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            if (source.getWidth() != outWidth || source.getHeight() != outHeight) {
                float dx = 0F, dy = 0F;
                Matrix m = new Matrix();
                float scale;

                //源图宽高比大于现在的宽高比(竖着裁剪)
                if (source.getWidth() * outHeight > source.getHeight() * outWidth) {
                    scale = (float) outHeight / (float) source.getHeight();
                    dx = (outWidth - source.getWidth() * scale) * 0.5F;
                } else {
                    scale = (float) outWidth / (float) source.getWidth();
                    dy = (outHeight - source.getHeight() * scale) * 0.5F;
                }
                m.setScale(scale, scale);
                m.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
                shaderWithOldWH.setLocalMatrix(m);
            }
            paint.setShader(shaderWithOldWH);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0F, 0F, outWidth, outHeight);
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            return BitmapResource.obtain(result, mBitmapPool);
        }

        @Override
        public String getId() {
            // Includes the radius so Glide caches the results for different radii separately.
            return "CropRoundTransFormation()" + mRadius;
        }
    }

    public int dp2px(int dpValue) {
        // applyDimension multiplies dp by the display density. Adding 0.5 before the int cast
        // rounds positive results to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 =
        // 23.
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5F;
        return (int) scale;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), ListHzxyAct.class);
        startActivity(intent);
    }

    protected boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so on older versions only null and finishing are
        // checked.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void getDetail(String id) {
        // Fetches the item for id and uses only the first result. A non-blank URL opens the web
        // view with that URL and the cleaned title. Otherwise the item itself is passed to
        // ViewHzxyAct, which needs it to implement Parcelable or the cast throws. A null or empty
        // result does nothing, and an error shows a toast.
        ApiService.createWithRxAndJson().getHzxyList(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Hzxy>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("请稍后");
                    }

                    @Override
                    public void onNext(Hzxy section) {
                        if (section.getResult() != null && section.getResult().size() > 0) {
                            if (!StringUtil.isBlank(section.getResult().get(0).getUrl())) {
                                Intent jiluIntent6 = new Intent(getActivity(), WebViewWxAct.class);
                                jiluIntent6.putExtra("objid", section.getResult().get(0).getUrl());
                                jiluIntent6.putExtra("objname", PicUtil.StringText(section.getResult().get(0).getTitle()));
                                startActivity(jiluIntent6);
                            } else {
                                Intent intent = new Intent(getContext(), ViewHzxyAct.class);
                                intent.putExtra("processid", (Parcelable) section.getResult().get(0));
                                startActivity(intent);
                            }
                        }
                    }

                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        }
        return isIgnoring;
    }

}
