/*
 * Builds a patrol problem report from problem options, photos and an optional video, then uploads
 * it as one multipart POST. `onCreate` reads the patrol object, the patrol id and the location
 * from the Intent, and puts them into the shared `params` map. Each later step adds more keys to
 * that map: the option dialog (`getData` then `showData`) writes `problems`, the mode dialog
 * writes `handlemode`, EventBus events write the video path and the recipient ids, and
 * `onViewClicked` adds the text fields before posting. The picked photos arrive through
 * `onActivityResult` into `photoPaths`. Submitting goes `selectmode`, then either straight to
 * `onViewClicked` or through `SelectPersonAct` and the `getPerson` event, which then calls
 * `onViewClicked`.
 */
package com.zenroro.zhxc.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.events.SelectPersonEvent;
import com.alviren.xcobject.model.XcObject;
import com.shuyu.videorecord.CameraEvent;
import com.shuyu.videorecord.PlayActivity;
import com.shuyu.videorecord.RecordActivity;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.adapter.FileAdapter;
import com.valronex.list.NewPageService3;
import com.valronex.model.SelectFile;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.PermissionUtils;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.photo.PickerActivity;
import com.zenroro.zhxc.adapter.MyProblemAdapter;
import com.zenroro.zhxc.model.MyProblem;
import com.zenroro.zhxc.model.XcSection;
import com.zenroro.zhxc.model.XcWentiCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NewWentiAct extends PermissionUtils {
    @Bind(R.id.hdname)
    TextView hdname;
    @Bind(R.id.base_field_rivername)
    TextView baseFieldRivername;
    @Bind(R.id.base_lablename333)
    TextView baseLablename333;
    @Bind(R.id.base_field)
    TextView baseField;
    @Bind(R.id.base_lablename)
    TextView baseLablename;
    @Bind(R.id.base_lablename2)
    TextView baseLablename2;
    @Bind(R.id.base_field_problemname)
    TextView baseFieldProblemname;
    @Bind(R.id.base_lablename_went)
    TextView baseLablenameWent;
    @Bind(R.id.base_field_description)
    EditText baseFieldDescription;
    @Bind(R.id.base_lablename_zhaop)
    TextView baseLablenameZhaop;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.button_no_camera)
    ImageView buttonNoCamera;
    @Bind(R.id.loc)
    TextView loc;
    @Bind(R.id.neirong)
    LinearLayout neirong;
    @Bind(R.id.base_submit_btn)
    Button baseSubmitBtn;
    @Bind(R.id.linearLayoutselectp)
    LinearLayout linearLayoutselectp;
    /**
     * This must be non-null, because `initview` and `getData` read it without a check. It comes
     * from the "zhxcobject" extra.
     */
    XcObject.ResultBean xcObject;
    @Bind(R.id.button_no_camera2)
    ImageView buttonNoCamera44;
    @Bind(R.id.play_img)
    ImageView playImg;
    /**
     * These hold the ids and names of the checked options. Because they are sets, a value is
     * stored once, and the joined strings follow HashSet order rather than the order of clicks.
     */
    Set<String> ids = new HashSet<>();
    Set<String> names = new HashSet<>();
    private String didian, lat, lng;
    private String patrolid;
    /**
     * The fields of the form request, shared by every step. `initview` sets the patrol, object and
     * location keys. The dialogs and events add `problems`, `handlemode`, `touserid`, `toorgid`
     * and `ut_problem_media_0`. The submit adds `xcry` and `description`.
     */
    final Map<String, String> params = new ArrayMap<>();
    String objectid = "";
    BDLocation location;
    FileAdapter photoAdapter;
    /**
     * The same list object is passed to `FileAdapter`. It is always cleared and refilled in place,
     * so `notifyDataSetChanged` redraws the grid. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jiaoliu);
        ButterKnife.bind(this);
        initToolbar("问题");

        // Both "culocation" and "zhcxobject" are required. `initview` calls methods on `location`
        // and `xcObject`, so a missing extra throws there.
        objectid = getIntent().getStringExtra("objectid");
        patrolid = getIntent().getStringExtra("patrolid");
        xcObject = getIntent().getParcelableExtra("zhxcobject");
        location = getIntent().getParcelableExtra("culocation");
        initview();


        selectPhoto();

        // Registration is needed so `camera` and `getPerson` receive their events. `onDestroy`
        // removes it again.
        EventUtil.register(this);
    }

    private void initview() {

        baseFieldRivername.setText(xcObject.getObjectname());
        params.put("patrolid", patrolid);
        params.put("objid", xcObject.getOrgid());


        baseField.setText(Storage.getUserInfo().getUsername());
        // String concatenation turns the coordinates into text. For example, a longitude of 116.4
        // becomes "116.4".
        params.put("lng", location.getLongitude() + "");
        params.put("lat", location.getLatitude() + "");
        params.put("location", "");
        params.put("map", App.getInstance().getMaps());

    }


    private void selectPhoto() {
        // Shows the picked photos in three vertical columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The tag "1111" is also passed to the picker as its "formid", so both sides use the same
        // value.
        photoAdapter = new FileAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);
        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // From API 23 on, the camera and storage permissions must be granted at runtime
                // before the picker opens. Below that level the picker starts right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 在Android 6.0之前会自动给应用授予权限
                    String[] LOCATIONGPS = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    requestPermissions(NewWentiAct.this, LOCATIONGPS, new RequestPermissionCallBack() {
                        @Override
                        public void granted() {
                            startPhoto();


                        }

                        @Override
                        public void denied() {
                            Toast.makeText(NewWentiAct.this, "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {

                    startPhoto();
                    //执行6.0以下的权限代码
                }


            }
        });
    }

    private void startPhoto() {

        Intent intent = new Intent(getBaseContext(), PickerActivity.class);
        // The picker lets the user choose at most 6 photos and offers the camera.
        intent.putExtra("MAX_COUNT", 6);
        intent.putExtra("SHOW_CAMERA", true);
        intent.putExtra("formid", "1111");
        // The result comes back to `onActivityResult` under `REQUEST_CODE_AD`.
        startActivityForResult(intent, FileAdapter.REQUEST_CODE_AD);
    }

    private void getTags() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result replaces the whole photo list rather than adding to it. For example,
        // picking 2 photos after 3 were shown leaves 2.
        if (resultCode == RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_AD) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        // A result with `REQUEST_CODE_PV` is handled the same way, then the new list is logged.
        if (resultCode == RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_PV) {
            ArrayList<String> photos = null;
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

    @OnClick(R.id.base_submit_btn)
    public void onClick() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(NewWentiAct.this);
    }

    /**
     * Each tap fetches the options again and opens a new picker dialog.
     */
    @OnClick({R.id.base_lablename2, R.id.linearLayoutselectp})
    public void selectp() {
        getData();
    }

    @OnClick(R.id.base_submit_btn)
    public void selectmode() {

        // The checks run in order: at least one problem first, then at least one photo. Only when
        // both pass is the handling mode asked for.
        if (StringUtil.isBlank(params.get("problems"))) {
            ToastUtil.with(getBaseContext()).show("请选择问题");
        } else if (photoPaths.isEmpty()) {
            ToastUtil.with(getBaseContext()).show("请选择照片");
        } else {
            List<String> List1 = new ArrayList<>();
            List1.add("由管理员指派");
            List1.add("自行处理");
            List1.add("指派/移交");

            // `List2` matches `List1` by index, so the chosen row puts its code into `handlemode`.
            // For example, the third row (which = 2) stores "2".
            final List<String> List2 = new ArrayList<>();
            List2.add("0");
            List2.add("1");
            List2.add("2");
            // The dialog cannot be cancelled, so the user must choose a mode to close it.
            new MaterialDialog.Builder(this)
                    .title("选择")
                    .items(List1)
                    .cancelable(false)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            params.put("handlemode", List2.get(which));
                            // Mode 2 needs a recipient, so the person picker opens first. Its
                            // answer comes back as a `SelectPersonEvent`, and `getPerson` then
                            // submits. Modes 0 and 1 submit right away.
                            if (which == 2) {

                                Intent villageSelectIntent = new Intent(NewWentiAct.this, SelectPersonAct.class);
                                // The picker is started without a request code, so no result comes
                                // to `onActivityResult`. The selection arrives only through
                                // EventBus.
                                startActivity(villageSelectIntent);
                            } else {
                                onViewClicked();
                            }
                            KLog.d(params);


                        }
                    })
                    .show();
        }
    }


    /**
     * The form is checked again here because `getPerson` calls this method directly, without going
     * through `selectmode`.
     */
    public void onViewClicked() {
        if (StringUtil.isBlank(params.get("problems"))) {
            ToastUtil.with(getBaseContext()).show("请选择问题");
        } else if (photoPaths.isEmpty()) {
            ToastUtil.with(getBaseContext()).show("请选择照片");
        } else {
            // `xcry` is the user name that `initview` wrote into `baseField`.
            params.put("xcry", baseField.getText().toString());
            params.put("description", baseFieldDescription.getText().toString());
            showLoading(R.string.umeng_socialize_text_waitting_submit, null);
            List<SelectFile> files = new ArrayList<>();
            SelectFile file = new SelectFile(getBaseContext(), " ut_problem_photo", false);
            // Every path in `photoPaths` goes into one file part.
            file.addFiles(photoPaths);
            files.add(file);

            // An empty path from a CameraEvent is skipped, so no video part is sent. Once the path
            // is moved into a file part it is left out of the form fields, but stays in params so
            // a later submit or the play button still sees the video.
            final Map<String, String> body = new ArrayMap<>();
            body.putAll(params);
            if (params.get("ut_problem_media_0") != null && params.get("ut_problem_media_0").length() > 0) {


                ArrayList<String> media = new ArrayList<>();
                media.add(params.get("ut_problem_media_0"));
                SelectFile file2 = new SelectFile(getBaseContext(), " ut_problem_media_0", false);
                file2.addFiles(media);
                files.add(file2);
                body.remove("ut_problem_media_0");
            }
            // The request runs on the io scheduler, and its callbacks come back on the main thread
            // so they can show toasts and finish the screen.
            ApiService.createWithRxString()
                    .post("patrolproblem.do?action=create", ApiService.getRequestBody(body, files))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        // Set when `onNext` finds a failed or unreadable reply. `onCompleted`
                        // reads it to decide whether to close the screen.
                        private boolean failed;

                        @Override
                        public void onNext(String data) {
                            KLog.d(System.currentTimeMillis() + " 提交结果 " + data);
                            try {
                                Gson gson = new Gson();
                                XcWentiCode code = gson.fromJson(data, XcWentiCode.class);
                                // A failed or unreadable server response shows a message and
                                // keeps the screen open for a retry.
                                if (!code.isSuccess()) {
                                    failed = true;
                                    ToastUtil.with(getBaseContext()).show(code.getMessage());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                failed = true;
                                ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                            }
                        }

                        @Override
                        public void onCompleted() {
                            KLog.d(System.currentTimeMillis() + " 提交成功 ");
                            cancelLoading();
                            // The screen closes only after a reply that parsed and reported
                            // success.
                            if (!failed) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or stream error hides the loading view and shows a retry
                            // message. The screen stays open and `params` is kept.
                            cancelLoading();
                            ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                            KLog.d(System.currentTimeMillis() + " 提交失败 ");
                        }
                    });
        }
    }

    public void getData() {

        HashMap<String, String> params2 = new HashMap<>();
        // The options are requested for the module of the patrolled object.
        params2.put("moduleid", xcObject.getModuleid());

        NewPageService3 page = new NewPageService3("/patroloption.do?action=getlist&invalid=0", params2, MyProblem.class);
        Observer<MyProblem> b加载页面 = new Observer<MyProblem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getBaseContext()).show("暂无数据");
            }

            @Override
            public void onNext(MyProblem dudao) {
                // Builds a sectioned list. A header goes before the first item and again wherever
                // the module name differs from the previous item's. For example, modules A, A, B
                // give [A header, item, item, B header, item]. Only neighbouring items are
                // compared, so A, B, A gives three headers.
                if (dudao != null && dudao.getResult() != null) {
                    List<XcSection> list = new ArrayList<XcSection>();
                    list.add(new XcSection(true, dudao.getResult().get(0).getModulename()));
                    list.add(new XcSection(dudao.getResult().get(0)));
                    for (int i = 1; i < dudao.getResult().size(); i++) {
                        MyProblem.ResultBean bean = dudao.getResult().get(i);
                        MyProblem.ResultBean beforebean = dudao.getResult().get(i - 1);
                        if (!bean.getModulename().equals(beforebean.getModulename())) {

                            list.add(new XcSection(true, bean.getModulename()));
                        }
                        list.add(new XcSection(bean));

                    }
                    showData(list);
                }
            }
        };
        // `bindToLifecycle` ties the subscription to the activity's lifecycle, so its events stop
        // arriving once the activity is torn down.
        page.init()
                .compose(bindToLifecycle())
                .subscribe(b加载页面);


    }

    private void showData(List<XcSection> data) {
        // The checked sets start empty each time the dialog opens.
        ids.clear();
        names.clear();
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.dlg_wenti, true).build();

        View v = dialog.getCustomView();

        RecyclerView mRecyclerView = v.findViewById(R.id.rv_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        Button button = v.findViewById(R.id.dlg_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button only closes the dialog. Each tap on an item has already updated
                // `params` and the label.
                dialog.dismiss();
            }
        });

        final MyProblemAdapter mQuickAdapter = new MyProblemAdapter(getBaseContext());
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.addData(data);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                try {

                    CheckBox checkBox = view.findViewById(R.id.item_cb);
                    XcSection bean = mQuickAdapter.getItem(i);
                    // Flips the checked state on both the model and the row's checkbox. The id and
                    // name are then added or removed, and `problems` is rebuilt as a comma-joined
                    // list, for example ids 3 and 7 give "3,7".
                    bean.t.setCheck(!bean.t.isCheck());
                    checkBox.setChecked(bean.t.isCheck());
                    if (bean.t.isCheck()) {
                        KLog.d(bean.t.getOpname());
                        ids.add(bean.t.getId());
                        names.add(bean.t.getOpname());
                        params.put("problems", StringUtil.join(ids, ","));
                        baseFieldProblemname.setText(StringUtil.join(names, ","));
                    } else {
                        ids.remove(bean.t.getId());
                        names.remove(bean.t.getOpname());
                        params.put("problems", StringUtil.join(ids, ","));
                        baseFieldProblemname.setText(StringUtil.join(names, ","));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mQuickAdapter.openLoadMore(NewPageService3.pageSize, false);


        dialog.show();


    }


    @OnClick(R.id.button_no_camera2)
    public void onViewClicked44() {


        // Video recording needs the camera and microphone permissions at runtime from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 在Android 6.0之前会自动给应用授予权限
            String[] LOCATIONGPS = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO

            };
            requestPermissions(NewWentiAct.this, LOCATIONGPS, new RequestPermissionCallBack() {
                @Override
                public void granted() {
                    startCamera2();


                }

                @Override
                public void denied() {
                    Toast.makeText(NewWentiAct.this, "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                }
            });
        } else {

            startCamera2();
            //执行6.0以下的权限代码
        }


    }

    private void startCamera2() {
        Intent intent = new Intent(getBaseContext(), RecordActivity.class);
        // The recorder reports back through a `CameraEvent` that `camera` handles, not through
        // `onActivityResult`.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void camera(CameraEvent event) {
        ImageView play = findViewById(R.id.play_img);
        // The path is stored even when it is empty, so a later empty event replaces an earlier
        // video. `onViewClicked` attaches the video only if the path has at least one character.
        params.put("ut_problem_media_0", event.getVIDEO_URI());
        if (event.getVIDEO_URI().length() < 1) {

            // An empty path hides the play image by turning off its drawing. A non-empty path sets
            // the video icon and turns drawing back on.
            play.setWillNotDraw(true);
        } else {

            play.setImageResource(R.drawable.video_windowsmedia);
            play.setWillNotDraw(false);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPerson(SelectPersonEvent event) {
        KLog.d(event);
        // Each recipient key is optional, and only the keys present are copied. Once they are
        // copied, the report is submitted with the `handlemode` of "2" set earlier.
        if (event.getStringMap().get("PERSON_SELECTED")!=null) {
            params.put("touserid", event.getStringMap().get("PERSON_SELECTED"));
        }
        if (event.getStringMap().get("DEPT_SELECTED")!=null) {
            params.put("toorgid", event.getStringMap().get("DEPT_SELECTED"));
        }
        onViewClicked();
    }

    @OnClick(R.id.play_img)
    public void onViewClickedPlay() {
        // Opens the player with whatever path `camera` last stored.
        Intent intent = new Intent(getBaseContext(), PlayActivity.class);

        KLog.d(params.get("ut_problem_media_0"));
        // The value is null when no video has been recorded.
        intent.putExtra("URL", params.get("ut_problem_media_0"));
        startActivity(intent);
    }
}
