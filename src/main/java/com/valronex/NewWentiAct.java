/*
 * Screen where the user fills in and submits a problem report for one river. It takes the river, a
 * walk id and a location from the launching intent and seeds the shared `params` form map with
 * them. The user then adds problem types from a server-fed checklist dialog, photos through a
 * picker activity, and an optional video that arrives back as a `CameraEvent`. Submitting asks for
 * a processing mode. Depending on the choice and the user's organisation, it either posts the form
 * with the photos and video as file parts, or first opens person selection, whose
 * `SelectPersonEvent` then triggers the post. `params` and `photoPaths` are the state that every
 * step reads and writes, and the event-bus registration spans `onCreate` to `onDestroy`.
 */
package com.valronex;

import android.Manifest;
import android.app.Activity;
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
import com.shuyu.videorecord.CameraEvent;
import com.shuyu.videorecord.PlayActivity;
import com.shuyu.videorecord.RecordActivity;
import com.socks.library.KLog;
import com.valronex.adapter.FileAdapter;
import com.valronex.adapter.ProblemAdapter;
import com.valronex.list.NewPageService3;
import com.valronex.model.MySection;
import com.valronex.model.Problem;
import com.valronex.model.SelectFile;
import com.valronex.model.WentiCode;
import com.zenroro.R;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.PermissionUtils;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.photo.PickerActivity;
import com.zenroro.xchd.activity.LocationHelp;
import com.zenroro.xchd.model.MyRiver2;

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

/**
 * `android.util.ArrayMap`, used for `params` and the submitted form, needs API 19 (KitKat), hence
 * the class-level requirement.
 */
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
    @Bind(R.id.button_no_camera2)
    ImageView buttonNoCamera44;
    @Bind(R.id.play_img)
    ImageView playImg;
    /**
     * Holds the same `photoPaths` list the screen edits, so the list must be changed in place and
     * then `notifyDataSetChanged` called for the grid to update.
     */
    FileAdapter photoAdapter;
    private String lng;
    private String lat;
    private String didian;
    /**
     * Ids and names of the checked problem types, refilled on each dialog tap and joined with
     * commas. Because they are HashSets, duplicates collapse and the joined order is not the click
     * order.
     */
    Set<String> ids = new HashSet<>();
    Set<String> names = new HashSet<>();
    /**
     * The form being built up: river, walk, org, user and coordinates from `initview`, then
     * `problem`, `promode`, `description`, the optional video path and the target person or
     * department.
     */
    final Map<String, String> params = new ArrayMap<>();
    BDLocation location;
    String objectid = "";

    ArrayList<String> photoPaths = new ArrayList<>();
    LocationHelp help = new LocationHelp();

    MyRiver2.ResultBean river;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jiaoliu);
        ButterKnife.bind(this);
        initToolbar("问题");

        // The extras must be read before `initview`, which dereferences `river` and `location`
        // right away.
        objectid = getIntent().getStringExtra("objectid");
        river = getIntent().getParcelableExtra("river");
        location = getIntent().getParcelableExtra("culocation");
        initview();
        selectPhoto();

        // Registration lets `camera` and `getPerson` receive their events on the main thread, and
        // `onDestroy` unregisters it.
        EventUtil.register(this);

    }

    private void initview() {
        // `xcry` is seeded from the stored username here and overwritten from `baseField` at
        // submit time.
        baseFieldRivername.setText(river.getRivername());
        params.put("riverid", river.getId());
        params.put("walkid", objectid);
        params.put("orgid", river.getOrgid());
        baseField.setText(Storage.getUserInfo().getUsername());
        params.put("xcry", Storage.getUserInfo().getUsername());
        // Concatenating with "" turns the double into its decimal string form, for example 120.5
        // becomes "120.5".
        params.put("lng", location.getLongitude() + "");
        params.put("lat", location.getLatitude() + "");
    }

    private void selectPhoto() {
        // Photos show as a vertical grid three columns wide.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new FileAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);
        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, camera and storage access need a runtime grant. Older versions
                // grant them at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    requestPermissions(NewWentiAct.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestPermissionCallBack() {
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
                }
            }
        });
    }


    private void startPhoto() {
        Intent intent = new Intent().setClass(getBaseContext(), PickerActivity.class);
        intent.putExtra("SHOW_CAMERA", true);
        // Limits the picker to at most six photos.
        intent.putExtra("MAX_COUNT", 6);
        intent.putExtra("formid", "1111");
        // The request code is the one `onActivityResult` checks to accept the returned list.
        startActivityForResult(intent, FileAdapter.REQUEST_CODE_AD);
    }

    private void getTags() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked list replaces `photoPaths` instead of adding to it. For example, picking 2
        // photos and then 3 more leaves only the 3.
        if (resultCode == Activity.RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_AD) {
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

        // A result under the FileAdapter's other request code is handled the same way, so either
        // path swaps in the returned list.
        if (resultCode == Activity.RESULT_OK && requestCode == FileAdapter.REQUEST_CODE_PV) {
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
    }

    @OnClick(R.id.base_submit_btn)
    public void onClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * Opens the problem-type picker by fetching the list from the server. The dialog appears only
     * once data arrives.
     */
    @OnClick({R.id.base_lablename2, R.id.linearLayoutselectp})
    public void selectp() {
        getData();
    }

    @OnClick(R.id.base_submit_btn)
    public void selectmode() {
        // Submitting needs at least one checked problem type and at least one photo. The same
        // checks run again in the dialog callback and in `onViewClicked`, because those can be
        // reached later or by another route.
        if (StringUtil.isBlank(params.get("problem"))) {
            ToastUtil.with(getBaseContext()).show("请选择问题");
            return;
        }
        if (photoPaths.isEmpty()) {
            ToastUtil.with(getBaseContext()).show("请选择照片");
            return;
        }

        // `List1` holds the option labels and `List2` holds the status codes, and they are
        // parallel: the tapped index `which` picks both.
        final List<String> List1;

        List1 = new ArrayList<>();

        // `indexOf > -1` is a substring test on the user's org info. If it contains either id, the
        // second option is "上报" (report up); otherwise it is "指派/移交" (assign/transfer).
        if (Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1 ||
                Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
            List1.add("自行处理");
            List1.add("上报");
        } else {
            List1.add("自行处理");
            List1.add("指派/移交");
        }

        final List<String> List2;

        List2 = new ArrayList<>();

        if (Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1 ||
                Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
            List2.add("402890195b7a8302015b7ba6c50201cd"); //自行处理状态代码
            List2.add("402890195b7a8302015b7ba6de4f01ce"); //上报
        } else {
            List2.add("402890195b7a8302015b7ba6c50201cd"); //自行处理状态代码
            List2.add("ef83c1b65e6ee0b3015e75d487970099"); //指派移交
        }
        new MaterialDialog.Builder(this)
                .title("选择")
                .items(List1)
                .cancelable(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The chosen status code is stored before validating, so it stays in
                        // `params` even if the checks below stop the submit.
                        params.put("promode", List2.get(which));
                        KLog.d(params);
                        if (StringUtil.isBlank(params.get("problem"))) {
                            ToastUtil.with(getBaseContext()).show("请选择问题");
                            return;
                        }
                        if (photoPaths.isEmpty()) {
                            ToastUtil.with(getBaseContext()).show("请选择照片");
                            return;
                        }

                        // Index 1 is the second option. For the listed orgs it posts right away;
                        // for others it opens person selection, and the post happens later in
                        // `getPerson`.
                        if (which == 1) {

                            if (Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1 ||
                                    Storage.getUserInfo().getOrgidinfo().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
                                onViewClicked();
                            } else {
                                Intent villageSelectIntent = new Intent(NewWentiAct.this, SelectPersonAct.class);
                                startActivity(villageSelectIntent);
                            }
                        } else {
                            onViewClicked();
                        }

                    }
                })
                .show();


    }


    /**
     * Sends the form. It is called from the mode dialog and from `getPerson`, so it repeats the
     * required-field checks itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked() {
        if (StringUtil.isBlank(params.get("problem"))) {
            ToastUtil.with(getBaseContext()).show("请选择问题");
            return;
        }
        if (photoPaths.isEmpty()) {
            ToastUtil.with(getBaseContext()).show("请选择照片");
            return;
        }

        // The person and description are read from the views at send time, so edits made after the
        // dialog opened are included.
        params.put("xcry", baseField.getText().toString());
        params.put("description", baseFieldDescription.getText().toString());

        // The loading indicator is closed in both `onCompleted` and `onError`.
        showLoading(R.string.umeng_socialize_text_waitting_message, null);
        List<SelectFile> files = new ArrayList<>();
        // All selected photos go into one file part. The video, when present, is added below as a
        // second part.
        SelectFile file = new SelectFile(getBaseContext(), " ut_problem_photo", false);
        file.addFiles(photoPaths);
        files.add(file);
        // The video path is sent as a file part, only when non-empty. It is then removed from the
        // sent copy of the form so it does not also go out as a plain form field.
        final Map<String, String> form = new ArrayMap<>();
        form.putAll(params);
        if (params.get("ut_problem_media_0") != null) {
            if (params.get("ut_problem_media_0").length() > 0) {
                ArrayList<String> media = new ArrayList<>();
                media.add(params.get("ut_problem_media_0"));
                SelectFile file2 = new SelectFile(getBaseContext(), " ut_problem_media_0", false);
                file2.addFiles(media);
                files.add(file2);
                form.remove("ut_problem_media_0");
            }

        }

        // The request runs on the IO scheduler and is observed on the main thread, so toasts,
        // `cancelLoading` and `finish` run on the UI thread.
        ApiService.createWithRxString().post("ext/Problem?action=create&map=baidu", ApiService.getRequestBody(form, files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // A non-"0" `errcode` shows the server message and keeps the screen open;
                    // `onCompleted` closes it only after an accepted reply.
                    boolean failed;

                    @Override
                    public void onNext(String data) {
                        KLog.d(System.currentTimeMillis() + " 提交结果 " + data);
                        try {
                            Gson gson = new Gson();
                            // If the body is empty, Gson returns null and `getErrcode` throws. The
                            // catch then marks the submit as failed, just like an unparsable body
                            // or a non-"0" code.
                            WentiCode code = gson.fromJson(data, WentiCode.class);
                            if (!"0".equals(code.getErrcode())) {
                                failed = true;
                                ToastUtil.with(getBaseContext()).show(code.getErrmsg());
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

                        if (!failed) {
                            finish();
                        }
                    }

                    // On a network or transport error the screen stays open with its data, so the
                    // user can submit again.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                        KLog.d(System.currentTimeMillis() + " 提交失败 ");
                        cancelLoading();


                    }
                });

    }

    /**
     * Stores the form through `LocationHelp` with the photos joined into `photo`, for example
     * ["/a.jpg","/b.jpg"] becomes "/a.jpg,/b.jpg", then closes the screen.
     */
    public void lxPost() {
        params.put("photo", StringUtil.join(photoPaths, ","));
        help.setXhProblems(params);
        ToastUtil.with(getBaseContext()).show("目前检查无网络，已保存");
        finish();
    }


    /**
     * Builds the picker's sections from a fixed embedded list instead of the server, using the
     * same grouping as `getData`.
     */
    public void getOffData() {
        String jsonObject = "{\"result\":[{\"id\":\"BB88A700-1412-4533-BBB3-35800DBDCCBA\",\"objdesc\":\"水体水岸\",\"objname\":\"漂浮垃圾、废弃物、病死动物\"},{\"id\":\"8FA04150-7468-40E9-B305-7950468AFFDC\",\"objdesc\":\"水体水岸\",\"objname\":\"河底淤积、障碍物\"},{\"id\":\"C35F2D7E-F537-49C1-B58B-392B9881924F\",\"objdesc\":\"水体水岸\",\"objname\":\"水体气味或颜色异常\"},{\"id\":\"BE6170E5-4B3D-40B3-9113-ADB210BBE75A\",\"objdesc\":\"排污口\",\"objname\":\"新增入河排污口\"},{\"id\":\"F5CC03A4-E20A-43D8-A0E8-094EDC301626\",\"objdesc\":\"排污口\",\"objname\":\"排出水体颜色异常、异味\"},{\"id\":\"5A340E2F-78C3-44FB-977F-91A84CA95ECE\",\"objdesc\":\"排污口\",\"objname\":\"排污口标示缺失\"},{\"id\":\"9C09E782-682A-4857-BB7B-FA94AAEFBE72\",\"objdesc\":\"涉水活动\",\"objname\":\"侵占水域\"},{\"id\":\"BB92BDF1-F302-4244-AF8B-C38DCA653D7D\",\"objdesc\":\"涉水活动\",\"objname\":\"倾倒渣土、固废垃圾\"},{\"id\":\"865400DC-E2F3-4747-8B85-7D5EF79EA6B7\",\"objdesc\":\"涉水活动\",\"objname\":\"河道采砂\"},{\"id\":\"D6C8F814-7792-4048-9B67-07840DD4A9FE\",\"objdesc\":\"涉水活动\",\"objname\":\"电鱼、毒鱼\"},{\"id\":\"F5E50BD4-4C63-4037-9022-C96C6AA1BA57\",\"objdesc\":\"水工建筑物\",\"objname\":\"堤坝、水闸设施杂乱\"},{\"id\":\"72A7EA66-B0E9-4834-82AB-640BF574C511\",\"objdesc\":\"水工建筑物\",\"objname\":\"损毁、开裂\"},{\"id\":\"EC5340FF-F83D-448D-B022-BD0DC9552854\",\"objdesc\":\"其他\",\"objname\":\"标识标牌破损、缺失\"}],\"totalCount\":13}";
        Gson gson = new Gson();
        Problem text = gson.fromJson(jsonObject, Problem.class);
        List<MySection> list = new ArrayList<>();
        list.add(new MySection(true, text.getResult().get(0).getObjdesc()));
        list.add(new MySection(text.getResult().get(0)));

        // A header is added whenever `objdesc` differs from the previous item's, so categories
        // must arrive contiguous. For example, A,A,B,A produces headers A, B, A.
        for (int i = 1; i < text.getResult().size(); i++) {
            Problem.ResultBean bean = text.getResult().get(i);
            Problem.ResultBean beforebean = text.getResult().get(i - 1);
            if (!bean.getObjdesc().equals(beforebean.getObjdesc())) {
                list.add(new MySection(true, bean.getObjdesc()));
            }

            list.add(new MySection(bean));
        }
        showData(list);


    }

    public void getData() {

        // The problem list request sends no form fields.
        HashMap<String, String> formParams = new HashMap<>();


        NewPageService3<Problem> page = new NewPageService3<Problem>("/ext/Problem?action=getproblem", formParams, Problem.class);

        Observer<Problem> b加载页面 = new Observer<Problem>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getBaseContext()).show("请稍后,问题数据未返回");
            }

            @Override
            public void onNext(Problem dudao) {
                // A null reply or null result list is ignored silently, so no dialog opens.
                if (dudao == null || dudao.getResult() == null) {
                    return;
                }

                List<MySection> list = new ArrayList<>();
                // The first item always opens with its own category header. Later headers come
                // from the comparison in the loop.
                list.add(new MySection(true, dudao.getResult().get(0).getObjdesc()));
                list.add(new MySection(dudao.getResult().get(0)));
                for (int i = 1; i < dudao.getResult().size(); i++) {
                    Problem.ResultBean bean = dudao.getResult().get(i);
                    Problem.ResultBean beforebean = dudao.getResult().get(i - 1);
                    if (!bean.getObjdesc().equals(beforebean.getObjdesc())) {
                        list.add(new MySection(true, bean.getObjdesc()));
                    }

                    list.add(new MySection(bean));
                }
                showData(list);

            }

        };
        // The subscription is composed with `bindToLifecycle` from the base class, ending it along
        // with this screen's lifecycle.
        page.init().compose(this.<Problem>bindToLifecycle()).subscribe(b加载页面);

    }

    private void showData(List<MySection> data) {
        // Each time the picker opens, the selection sets start empty. `problem` and the label keep
        // their old value until the first tap rewrites them from these sets.
        ids.clear();
        names.clear();

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dlg_wenti, true)
                .build();
        final View v = dialog.getCustomView();
        RecyclerView mRecyclerView = v.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        Button button = v.findViewById(R.id.dlg_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's button only closes it, because every tap already updates `params`
                // and the label.
                dialog.dismiss();
            }
        });
        final ProblemAdapter mQuickAdapter = new ProblemAdapter(getBaseContext());

        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.addData(data);

        mQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An exception while toggling a row is caught and logged, so the dialog stays
                // usable.
                try {
                    CheckBox checkBox = view.findViewById(R.id.item_cb);
                    MySection bean = mQuickAdapter.getItem(position);

                    bean.t.setCheck(!bean.t.isCheck());

                    checkBox.setChecked(bean.t.isCheck());

                    if (bean.t.isCheck()) {
                        KLog.d(bean.t.getObjname());
                        ids.add(bean.t.getId());
                        names.add(bean.t.getObjname());

                        // The value is rebuilt from the whole set on every tap. Checking A then B
                        // gives "A,B" (in set order), unchecking A gives "B", and unchecking
                        // everything gives "", which the submit checks reject.
                        params.put("problem", StringUtil.join(ids, ","));
                        baseFieldProblemname.setText(StringUtil.join(names, ","));
                    } else {
                        ids.remove(bean.t.getId());
                        names.remove(bean.t.getObjname());

                        params.put("problem", StringUtil.join(ids, ","));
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

    /**
     * On API 23 and later, camera and microphone access are requested before recording. Older
     * versions go straight to the recorder.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.button_no_camera2)
    public void onViewClicked44() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(NewWentiAct.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new RequestPermissionCallBack() {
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
        }


    }

    private void startCamera2() {
        Intent intent = new Intent(getBaseContext(), RecordActivity.class);
        // The recorder is not started for a result. The recorded path comes back through
        // `CameraEvent` to `camera`.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void camera(CameraEvent event) {
        ImageView play = findViewById(R.id.play_img);


        // The path is stored even when it is empty. `onViewClicked` then adds a video part only if
        // it has length, and always drops the key from the sent form.
        params.put("ut_problem_media_0", event.getVIDEO_URI());
        if (event.getVIDEO_URI().length() < 1) {
            // `setWillNotDraw(true)` skips drawing, so with no video the play image stays blank. A
            // non-empty path sets the icon and turns drawing back on.
            play.setWillNotDraw(true);
        } else {
            play.setImageResource(R.drawable.video_windowsmedia);
            play.setWillNotDraw(false);
        }
    }

    @OnClick(R.id.play_img)
    public void onViewClickedPlay() {
        Intent intent = new Intent(getBaseContext(), PlayActivity.class);
        KLog.d(params.get("ut_problem_media_0"));
        // Passes whatever path the last `CameraEvent` stored, and `PlayActivity` reads it from the
        // "URL" extra.
        intent.putExtra("URL", params.get("ut_problem_media_0"));
        startActivity(intent);
    }

    /**
     * Continues the assign/transfer path started in `selectmode`: the selected person and
     * department ids are copied into the form only when present, then the form is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPerson(SelectPersonEvent event) {

        KLog.d(event);
        if (event.getStringMap().get("PERSON_SELECTED") != null) {
            params.put("touserid", event.getStringMap().get("PERSON_SELECTED"));
        }
        if (event.getStringMap().get("DEPT_SELECTED") != null) {
            params.put("toorgid", event.getStringMap().get("DEPT_SELECTED"));
        }

        onViewClicked();

    }
}
