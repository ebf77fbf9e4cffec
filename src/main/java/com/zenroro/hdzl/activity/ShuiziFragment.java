/*
 * Shows readings for the stations along one river, passed in as a parcelled record. Once the view
 * is bound, getData fetches the station list on an IO thread, parses it with Gson and handles it
 * on the main thread. Stations then become tabs: one per station when there are fewer than three,
 * otherwise two station tabs and a third tab opening a popup of the rest. Each selection runs
 * tabView, which fills the text views and quality image and loads a chart page into the WebView.
 * Cookies from the OkHttp jar are copied into the WebView first, and onDestroyView unbinds the
 * views and deletes WebView databases.
 */
package com.zenroro.hdzl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.hdzl.model.Shuisite;
import com.zenroro.hybrid.Forward;
import com.zenroro.hybrid.HyBridChromeClient;
import com.zenroro.hybrid.HyBridWebViewClient;
import com.zenroro.interfaces.ApiService;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 水质
 */
@SuppressLint("ValidFragment")
public class ShuiziFragment extends RxFragment {
    /**
     * Assigned by ShuiziFragment$$ViewBinder during ButterKnife.bind and set back to null by
     * unbind in onDestroyView.
     */
    @Bind(R.id.tv_hdmc)
    TextView tvHdmc;
    @Bind(R.id.tv_hdbm)
    TextView tvHdbm;
    @Bind(R.id.didian)
    TextView didian;
    @Bind(R.id.tv_index1_value)
    TextView tvIndex1Value;
    @Bind(R.id.tv_index2_value)
    TextView tvIndex2Value;
    @Bind(R.id.tv_index3_value)
    TextView tvIndex3Value;
    @Bind(R.id.tv_index4_value)
    TextView tvIndex4Value;
    @Bind(R.id.tv_index5_value)
    TextView tvIndex5Value;
    @Bind(R.id.tv_index6_value)
    TextView tvIndex6Value;

    @Bind(R.id.lx)
    SegmentTabLayout tabLayout;

    @Bind(R.id.bb)
    WebView webView;

    @Bind(R.id.iv_quality)
    ImageView ivQuality;

    /**
     * When the station list comes back empty, all of this container's children are swapped for
     * headlayout.
     */
    LinearLayout mLayout;

    /**
     * Assigned in onNext before any tab listener is attached, so the selection handlers only run
     * once it is set.
     */
    private Shuisite stationData;

    private String processid;
    protected HashMap<String, String> formParams = new HashMap<>();
    private int index = 0;

    /**
     * Inflated placeholder shown in mLayout when the river has no stations.
     */
    View headlayout;
    private Hdzl.ResultBean bean;

    /**
     * The record is stored under the "processid" key, and onCreate reads that same key, so the two
     * must stay in step.
     */
    public static ShuiziFragment create(Hdzl.ResultBean bean) {
        ShuiziFragment fragment = new ShuiziFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The system re-creates fragments through this constructor, and the record then comes back
     * from the saved arguments.
     */
    public ShuiziFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an instance built through create has arguments; any other instance gets null here.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.confs_river_quality, null);
        mLayout = v.findViewById(R.id.srl_main);
        headlayout = inflater.inflate(R.layout.empty_view, null);
        // Binding has to come before initConfig and initView, because both dereference bound
        // views.
        ButterKnife.bind(this, v);
        initConfig();
        initView();
        // The request is asynchronous. Its result is posted to the main thread and so cannot
        // arrive before this method returns.
        getData();
        // Cookies are in place before any chart loads, because tabView only runs from onNext,
        // which comes after onCreateView has returned.
        synCookies(getContext());
        return v;
    }

    private void initView() {
        tvHdmc.setText(bean.getRivername());
        tvHdbm.setText(bean.getRiveralias());
    }

    /**
     * The position is used directly as an index into the station list. An index out of range, for
     * example an id from the menu resource, is caught and logged.
     */
    private void selectStation(int position) {
        //按钮选择时 触发
        try {
            Shuisite.ResultBean result = stationData.getResult().get(position);
            tabView(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tabView(Shuisite.ResultBean result) {
        String mTitles = result.getStationname();
        didian.setText(mTitles);

        // Quality values 1 to 5 select images 1 to 5 and 0 selects image 6. Any other value leaves
        // the image that was shown last. For example, quality 3 shows im_quality_small_3.
        if (result.getCurrentquality() == 1) {
            ivQuality.setImageResource(R.drawable.im_quality_small_1);
        }
        if (result.getCurrentquality() == 2) {
            ivQuality.setImageResource(R.drawable.im_quality_small_2);
        }
        if (result.getCurrentquality() == 3) {
            ivQuality.setImageResource(R.drawable.im_quality_small_3);
        }
        if (result.getCurrentquality() == 4) {
            ivQuality.setImageResource(R.drawable.im_quality_small_4);
        }
        if (result.getCurrentquality() == 5) {
            ivQuality.setImageResource(R.drawable.im_quality_small_5);
        }
        if (result.getCurrentquality() == 0) {
            ivQuality.setImageResource(R.drawable.im_quality_small_6);
        }

        // Concatenating with an empty string turns the value into text whatever its type.
        tvIndex1Value.setText("" + result.getDio());
        // Color.parseColor throws on an unrecognised string. Every caller catches that, so the
        // views after this line then keep their earlier contents.
        tvIndex1Value.setTextColor(Color.parseColor(result.getDiocolor()));

        tvIndex2Value.setText("" + result.getCodmn());

        tvIndex2Value.setTextColor(Color.parseColor(result.getCodmncolor()));

        tvIndex3Value.setText("" + result.getNh3n());
        tvIndex3Value.setTextColor(Color.parseColor(result.getNh3ncolor()));

        tvIndex4Value.setText("" + result.getTp());
        tvIndex4Value.setTextColor(Color.parseColor(result.getTpcolor()));

        // These two values get no colour, so they keep the text colour from the layout.
        tvIndex5Value.setText("" + result.getPh());
        tvIndex6Value.setText("" + result.getTemp());
        // The chart page is chosen by station id. With LOAD_NO_CACHE it is fetched fresh on every
        // selection.
        webView.loadUrl("http://river.example:18089/wqms/waterqualitychart.jsp?objid=" + result.getId());
    }

    /**
     * Used when there are three or more stations: tabs 0 and 1 map to stations 0 and 1, and tab 2
     * opens the popup.
     */
    private void moreTab(int position) {
        //更多 按钮时 触发
        try {
            if (position == 2) {
                showCartPanel();
            } else {
                Shuisite.ResultBean result = stationData.getResult().get(position);
                tabView(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCartPanel() {
        PopupMenu popupMenu = new PopupMenu(getContext(), tabLayout);
        Menu menu_xclx = popupMenu.getMenu();
        // The loop starts at 2 because the first two stations already have tabs. The item id is
        // the station's index, so with five stations the items get ids 2, 3 and 4, and a click
        // passes that id to selectStation.
        for (int i = 2; i < stationData.getResult().size(); i++) {
            menu_xclx.add(0, i, i, stationData.getResult().get(i).getStationname());
        }
        // Items from the menu resource go into the same menu, and their clicks also go through
        // selectStation.
        popupMenu.getMenuInflater().inflate(R.menu.menu_xcmk, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                selectStation(item.getItemId());
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });

        popupMenu.show();
    }

    private void getData() {
        ApiService.createWithRxString().getStation(
                bean.getRivername(),
                1
        ).map(new Func1<String, Shuisite>() {
            @Override
            public Shuisite call(String s) {
                // A parse failure thrown inside map is passed to onError instead of onNext.
                return new Gson().fromJson(s, Shuisite.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Shuisite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the layout keeps its initial contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Shuisite o) {
                        try {
                            stationData = o;
                            KLog.d( o);
                            // If the result list is null, the call throws; the outer catch logs it
                            // and the views stay unchanged.
                            if (stationData.getResult().isEmpty()) {
                                mLayout.removeAllViews();
                                mLayout.addView(headlayout);
                            } else {

                                String[] stationNames = o.getStationNames();
                                // With one or two stations, the tab position equals the station
                                // index.
                                if (stationNames.length < 3) {
                                    tabLayout.setTabData(stationNames);
                                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                        @Override
                                        public void onTabSelect(int position) {
                                            selectStation(position);
                                        }

                                        @Override
                                        public void onTabReselect(int position) {

                                        }
                                    });
                                } else {
                                    // With, say, four stations the tabs read s0, s1 and "更多", and
                                    // the popup lists s2 and s3.
                                    String[] tabTitles = new String[]{
                                            stationNames[0],
                                            stationNames[1],
                                            "更多"
                                    };
                                    tabLayout.setTabData(tabTitles);
                                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                        @Override
                                        public void onTabSelect(int position) {
                                            moreTab(position);
                                        }

                                        @Override
                                        public void onTabReselect(int position) {
                                            // Tab 2 stays selected after the popup closes, so
                                            // tapping it again counts as a reselect. Handling that
                                            // case reopens the popup, while reselecting a station
                                            // tab does nothing.
                                            if (position == 2) {
                                                moreTab(position);
                                            }
                                        }
                                    });
                                }


                                // The first station is shown before the user picks anything.
                                Shuisite.ResultBean result = o.getResult().get(0);
                                tabView(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Runs after unbinding. It uses the context only to delete files, not the views that have
        // just been released.
        cleanCache(getContext());
    }

    private void cleanCache(Context context) {
        // deleteDatabase returns false when the file is absent and raises no error, so repeated
        // calls are harmless.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    private void initConfig() {
        WebSettings settings = webView.getSettings();

        // 设置web view
        settings.setAllowFileAccess(true);

        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        // The WebView always loads from the network and never from its cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setUserAgentString("" + settings.getUserAgentString());

        // Navigation goes through the hybrid client, with a Forward registered as one of its URL
        // handlers.
        HyBridWebViewClient webviewClient = new HyBridWebViewClient(getActivity(), webView);
        Forward forward = new Forward(getActivity());
        webviewClient.addHyBridUrlHandler(forward);
        webView.setWebViewClient(webviewClient);
        webView.setWebChromeClient(new HyBridChromeClient(getActivity()));
    }

    /**
     * Replaces the WebView's cookies with the ones the shared OkHttp jar would send to the chart
     * host, so chart requests carry the same session.
     */
    public void synCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing WebView cookies are cleared first, so only cookies from the jar remain
        // afterwards.
        cookieManager.removeAllCookie();
        List<Cookie> cookies = NetworkManager.getInstance().getCookieJar().loadForRequest(HttpUrl.parse("http://river.example:18089/"));
        StringBuffer sb = new StringBuffer();
        for (Cookie cookie : cookies) {
            String cookieName = cookie.name();
            String cookieValue = cookie.value();
            // Cookies whose name or value is empty are skipped.
            if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                sb.append(cookieName + "=");
                sb.append(cookieValue + ";");
            }
        }

        // Splitting "a=1;b=2;" gives "a=1" and "b=2", because split drops the trailing empty
        // piece. Each pair is set with its own call since setCookie takes one cookie per call. An
        // empty jar leaves one empty string, which is still passed to setCookie.
        String[] cookie = sb.toString().split(";");
        for (int i = 0; i < cookie.length; i++) {
            cookieManager.setCookie("http://river.example:18089/", cookie[i]);
        }

        // Flushes the cookie changes to storage.
        CookieSyncManager.getInstance().sync();
    }
}
