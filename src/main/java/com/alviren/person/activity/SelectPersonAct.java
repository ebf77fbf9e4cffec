/*
 * Screen for choosing people and departments. onCreate asks the API for the organisation root,
 * then builds a person tab and a department tab, each with a list fragment. Those fragments, the
 * bottom-sheet cart adapters and this activity all share personMap, deptMap, the confirm button
 * and the count label. Add and remove calls go through the cart adapters and then update(), which
 * refreshes the count. Confirm joins the chosen ids into comma-separated strings, posts them in a
 * SelectPersonEvent and closes the screen.
 */
package com.alviren.person.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.alviren.cart.adapter.DeptCartAdapter;
import com.alviren.cart.adapter.PersonCartAdapter;
import com.alviren.cart.events.refreshDeptEvent;
import com.alviren.cart.events.refreshPersonEvent;
import com.alviren.person.ListDeptFragment;
import com.alviren.person.ListPersonFragment;
import com.alviren.person.events.SelectPersonEvent;
import com.alviren.person.viewmodel.Dept;
import com.alviren.person.viewmodel.Person;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.activity.home.TabEntity;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("all")
public class SelectPersonAct extends BaseAct {
    @Bind(R.id.tabs)
    TabLayout tabs;  //tab 栏目
    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.layout_person_info)
    LinearLayout layout_person_info;

    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    @Bind(R.id.txt_selected_count)
    TextView txt_selected_count;


    Menu menu;
    boolean iswalk = true;
    private Context mContext = this;

    private RecyclerView personSelected, deptSelected;
    private DeptCartAdapter deptCartAdapter;
    private PersonCartAdapter personCartAdapter;

    private BottomSheetLayout bottomSheetLayout;
    private View bottomSheet;
    private String orgid;
    private String orgname;

    public static final String PERSON_SELECTED = "PERSON_SELECTED";
    public static final String DEPT_SELECTED = "DEPT_SELECTED";


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Its length sets how many tabs are built: index 0 becomes the person tab and every other
     * index becomes a department tab.
     */
    String[] mTitleSelectIds = {"我的", "全部",};

    //存放传值
    HashMap<String, String> map = new HashMap<>();
    /**
     * The same list objects go to both fragments and both cart adapters, and update() and doPost()
     * read their sizes, so they must be changed in place and never reassigned.
     */
    List<Person.ResultBean> personMap = new ArrayList<>();
    List<Dept.ResultBean> deptMap = new ArrayList<>();

    /**
     * Index i here pairs with index i of both icon arrays when tab entities are built, so those
     * arrays need at least as many entries as there are titles.
     */
    private String[] mTitles = {"选择人员", "联系部门"};
    //未选择的图标
    private int[] mIconUnselectIds = {
            R.drawable.iconfont_diagram, R.drawable.iconfont_mail,
    };
    //已选择的图标
    private int[] mIconSelectIds = {
            R.drawable.iconfont_diagram2, R.drawable.iconfont_mail2,
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_person);
        // Binding has to come before anything touches tabs, vp or the button, because the
        // annotated fields are null until then.
        ButterKnife.bind(this);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("选择人员");
        // bottomSheetLayout has to be found before update() or showBottomSheet() runs, since both
        // call it without a null check.
        bottomSheetLayout = findViewById(R.id.bottomSheetLayout);
        initadpter();
        // Retrofit runs the enqueued callback later on the main thread, so this sheet, and with it
        // deptSelected, exists by the time the department fragment is created from the response.
        bottomSheet = createBottomSheetView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is matched but adds nothing; every item still goes to the base class.
            case android.R.id.home:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        KLog.d(menu);
        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayable whatever the base class returned.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void initadpter() {
        //查询选择人员列表对话框
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("加载中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        Call<PersonOrg> call = ApiService.createJson().queryPersonOrg("");
        call.enqueue(new retrofit2.Callback<PersonOrg>() {
            @Override
            public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
                // An unsuccessful HTTP response has a null body, so this path covers server errors
                // as well as empty replies.
                if (response.body() == null) {
                    ToastUtil.with(SelectPersonAct.this).show("获取失败，请稍后");
                    loadingDialog.dismiss();
                    return;
                }
                // With a blank root id no tabs or fragments are built, yet the code below still
                // dismisses the dialog and shows the prompt.
                if (!StringUtil.isBlank(response.body().getRootid())) {
                    orgid = response.body().getRootid();
                    orgname = response.body().getRootname();
                    // The fragments receive this map, and this is how they learn the root org id.
                    map.put("orgid", orgid);


                    for (int i = 0; i < mTitles.length; i++) {
                        mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                    }

                    for (int i = 0; i < mTitleSelectIds.length; i++) {
                        if (i == 0) {

                            tabs.addTab(tabs.newTab().setText("选择人员"));
                            mFragments.add(ListPersonFragment.create(SelectPersonAct.this, map, orgname, btn_confirm, txt_selected_count, personMap, deptMap));

                        } else {

                            tabs.addTab(tabs.newTab().setText("联系部门"));
                            mFragments.add(ListDeptFragment.create(SelectPersonAct.this, map, orgname, btn_confirm, txt_selected_count, personMap, deptMap, deptSelected));

                        }
                    }
                    vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
                    // setupWithViewPager rebuilds the tab row from the adapter's page titles,
                    // replacing the tabs added in the loop above.
                    tabs.setupWithViewPager(vp);

                }
                KLog.d(response.body().getRootid());
                loadingDialog.dismiss();
                ToastUtil.with(SelectPersonAct.this).show("请选择联系人员/联系部门！");

            }

            @Override
            public void onFailure(Call<PersonOrg> call, Throwable t) {
                // Reached on network errors or exceptions, not on HTTP error codes.
                ToastUtil.with(SelectPersonAct.this).show("获取失败，请稍后");
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.layout_person_info, R.id.btn_confirm})
    public void onClick(View view) {
        // Both ids are also wired by the view binder, so each click arrives here through its
        // debounced listener.
        switch (view.getId()) {
            case R.id.layout_person_info:
                showBottomSheet();
                break;
            case R.id.btn_confirm:
                doPost();
                break;
        }
    }

    /**
     * 创建左下角透出布局视图
     */
    private View createBottomSheetView() {
        // The decor view is passed only so layout parameters resolve; attachToRoot is false
        // because BottomSheetLayout attaches the view when it is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);

        personSelected = view.findViewById(R.id.selectR_person);
        deptSelected = view.findViewById(R.id.selectR_dept);
        personSelected.setLayoutManager(new LinearLayoutManager(this));
        deptSelected.setLayoutManager(new LinearLayoutManager(this));

        personCartAdapter = new PersonCartAdapter(this, personMap);

        personSelected.setAdapter(personCartAdapter);

        deptCartAdapter = new DeptCartAdapter(this, deptMap);
        deptSelected.setAdapter(deptCartAdapter);


        return view;

    }

    private void showBottomSheet() {
        // onCreate already builds the sheet, so this branch only matters if the view has been
        // cleared.
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }
        /**
         *  isSheetShowing()判断BottomSheet是否正在显示
         *  dismissSheet 取消显示BottomSheet
         *  showWithSheetView 显示BottomSheet
         */
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            // With nothing selected a tap does nothing, so the sheet never opens empty.
            if (personMap.size() == 0 && deptMap.size() == 0) {

            } else {
                // The lists may have lost rows without the carts hearing of it (a row unticked in a list).
                personCartAdapter.notifyDataSetChanged();
                deptCartAdapter.notifyDataSetChanged();
                bottomSheetLayout.showWithSheetView(bottomSheet);
            }
        }
    }

    public void doPost() {
        // Confirming with an empty selection does nothing and leaves the screen open.
        if (personMap.size() == 0 && deptMap.size() == 0) {
        } else {
            MaterialDialog loadingDialog = new MaterialDialog.Builder(SelectPersonAct.this)
                    .content("提交中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            List<String> listPerson = new ArrayList<String>();
            List<String> listDept = new ArrayList<String>();
            // Each id is collected in list order: persons with ids 7 and 9 give PERSON_SELECTED
            // "7,9".
            for (int i = 0; i < personMap.size(); i++) {
                listPerson.add(personMap.get(i).getId());
            }
            for (int j = 0; j < deptMap.size(); j++) {
                listDept.add(deptMap.get(j).getId());
            }

            Map<String, String> selectP = new ArrayMap<>();
            selectP.put(PERSON_SELECTED, StringUtil.join(listPerson, ","));
            selectP.put(DEPT_SELECTED, StringUtil.join(listDept, ","));

            // The result leaves this screen only through this event, so a subscriber must be
            // registered before the activity finishes.
            EventUtil.sendEvent(new SelectPersonEvent(selectP));
            loadingDialog.dismiss();
            finish();

        }

    }


    /**
     * 添加联系人到购物车
     */
    public void addPerson(Person.ResultBean database, boolean refreshCartList) {

        // Only the cart adapter is called here; the selected count shown comes from update()
        // reading personMap.
        personCartAdapter.add(database);
        update();

    }


    public void addDept(Dept.ResultBean database, boolean refreshCartList) {

        deptCartAdapter.add(database);
        update();

    }


    /**
     * 从购物车中减少联系人
     */
    public void removePerson(Person.ResultBean database, boolean refreshCartList) {
        // The id is read before removal so the refresh event can still name the row.
        String ids = database.getId();
        personCartAdapter.remove(database);
        // The event carries the removed id so that subscribers, presumably the list fragments, can
        // match it to their own row.
        EventUtil.sendEvent(new refreshPersonEvent(1, ids));
        update();
    }

    /**
     * 从购物车中减少部门
     */
    public void removeDept(Dept.ResultBean database, boolean refreshCartList) {
        String ids = database.getId();
        deptCartAdapter.remove(database);
        // Mirrors removePerson for departments, using refreshDeptEvent.
        EventUtil.sendEvent(new refreshDeptEvent(1, ids));
        update();
    }


    /**
     * 更新购物车显示
     */
    private void update() {

        // The label counts people and departments together: two people and one department give
        // "已选3个人员".
        int personsize = personMap.size();
        int deptsize = deptMap.size();
        int size = personsize + deptsize;
        txt_selected_count.setText("已选" + size + "个人员");

        // The button and sheet are changed only when the total drops below one. Then the button is
        // disabled, the label is replaced and an open sheet is closed.
        if (size < 1) {
            btn_confirm.setBackgroundResource(R.drawable.radiobutton_person);
            btn_confirm.setTextColor(getResources().getColorStateList(R.color.button_person_in));
            btn_confirm.setEnabled(false);
            txt_selected_count.setText("未选择办理人员");
            bottomSheetLayout.dismissSheet();

        }
    }

}
