/*
 * Shows a paged, selectable list of people under an organisation grid and a name search box, all
 * inside one list header. formParams drives the normal list: initAdapter and onRefresh build the
 * paging service from it, and tapping an organisation writes its id there and refreshes. A
 * submitted search instead builds the service from the separate queryParams map and calls onQuery.
 * getOrg fills the grid and keeps headlist as the path behind the back entry. Picks live in
 * personMap, and each tap recounts it with deptMap into the bottom button and label; a
 * refreshPersonEvent reloads the list.
 */
package com.alviren.person;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.alviren.cart.events.refreshPersonEvent;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.adapter.PersonAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.list.PersonListFragment;
import com.alviren.person.viewmodel.Dept;
import com.alviren.person.viewmodel.Person;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class ListPersonFragment extends PersonListFragment<Person.ResultBean> {
    SearchView searchView;
    /**
     * Spinner labels. Position n here selects queryKeys[n], so the two arrays must stay the same
     * length and order.
     */
    private static final String[] spinnerItems = new String[] {"姓名"} ;
    private Spinner spinner ;
    private ArrayAdapter<String> adapter ;

    private static final String[] queryKeys = new String[] {"username"} ;
    private SelectPersonAct activity;
    /**
     * Spinner position, set by SpinnerSelectedListener and used to index queryKeys. With one entry
     * in each array it stays 0.
     */
    public int i = 0;
    /**
     * Search parameters kept apart from formParams and reused across submits, so values from
     * earlier searches stay until removed.
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * Organisations visited in the grid, root first. The last element is the current level, and
     * the one before it is where the back entry leads.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<PersonOrg.ResultBean>();

    /**
     * Fields are set straight on the new instance, so personMap and deptMap are the caller's own
     * lists and edits here show there. The orgid entry of form becomes the grid's starting
     * organisation.
     */
    public static ListPersonFragment create(SelectPersonAct activity,HashMap<String, String> form, String orgname, Button menu_do, TextView menu_deal, List<Person.ResultBean> personMap, List<Dept.ResultBean> deptMap) {
        ListPersonFragment list =new ListPersonFragment();
        list.title="sss";
        list.formParams=form;
        list.orgName=orgname;
        list.menu_do=menu_do;
        list.menu_deal=menu_deal;
        list.personMap=personMap;
        list.deptMap=deptMap;
        list.activity=activity;
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the bus stops calling rePerson once the
        // fragment is destroyed.
        EventUtil.register(this);
    }

    @Override
    public void onItemClick(View view, int i) {
        ImageView more= view.findViewById(R.id.selected);
        // The check icon's visibility is the only record of whether this row is picked when it is
        // tapped.
        if(more.getVisibility()==View.VISIBLE){
            more.setVisibility(View.GONE);

            // Removal relies on the bean's equals and drops the first equal element.
            personMap.remove(mQuickAdapter.getItem(i));
        }else{
            more.setVisibility(View.VISIBLE);
            // This compares the id with each id in personMap. On a match the
            // icon stays visible, nothing is added, and the button update below is skipped.
            if(personMap.contains(mQuickAdapter.getItem(i))){
                return;
            }
            // New picks are handed to the activity's addPerson with false rather than added here.
            activity.addPerson(mQuickAdapter.getItem(i),false);
        }
        // The button follows the combined size of both lists, e.g. 3 people and no departments
        // give 已选3个人员. When both lists are empty the button is disabled.
        if(personMap.size()==0 &&  deptMap.size()==0){
            menu_do.setBackgroundResource(R.drawable.radiobutton_person);
            menu_do.setTextColor(getResources().getColorStateList(R.color.button_person_in));
            menu_do.setEnabled(false);
            menu_deal.setText("未选择办理人员");
        }else{
            menu_do.setBackgroundResource(R.drawable.radiobutton_person_on);
            menu_do.setEnabled(true);
            int num =personMap.size()+deptMap.size();
            menu_deal.setText("已选"+num+"个人员");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public View getHeadView() {
        LayoutInflater inflater=getActivity().getLayoutInflater();
        // The parent only supplies layout parameters; addHeaderView is what places this view.
        View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);// 引入头部视图

        // A local recycler for the organisation grid. It hides the inherited list field that the
        // inflate call above used.
        RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
        FlexboxLayout mFlexboxLayout=layout.findViewById(R.id.shs);
        // Made visible here; the department list uses the same header layout without this call.
        mFlexboxLayout.setVisibility(View.VISIBLE);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL,2, getResources().getColor(R.color.bg_grey)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));


        PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);
        PersonOrg.ResultBean org = new PersonOrg.ResultBean(this.formParams.get("orgid"),false,orgName) ;
        // The grid starts at the orgid in formParams with the name from create. getOrg pushes the
        // response root as the first headlist entry.
        getOrg(orgAdapter,org);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PersonOrg.ResultBean org=orgAdapter.getItem(i);
                // The list reloads for the tapped organisation before the grid changes, and a leaf
                // leaves the grid as it is.
                formParams.put("orgid",org.getRid());
                onRefresh();
                if(!org.isLeaf()) {
                    getOrg(orgAdapter, org);

                }
            }
        });

        spinner = layout.findViewById(R.id.xuanzhe);
        searchView = layout.findViewById(R.id.sh);

        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("姓名");
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The chosen key gets the query text, and two fixed flags are set. An empty query
                // then removes the name key but keeps the flags, so a blank submit searches with
                // only orgcheckall and showall.
                queryParams.put(queryKeys[i], query);
                queryParams.put("orgcheckall", "1");
                queryParams.put("showall", "2");
                if (TextUtils.isEmpty(query)) {
                    queryParams.remove(queryKeys[i]);
                }
                // onQuery builds its service from queryParams, which never receives an orgid here,
                // so no orgid from the grid goes with a search.
                onQuery();
                searchView.clearFocus();
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });



        searchView.setSubmitButtonEnabled(true);
        // This later hint replaces the 姓名 hint set above.
        searchView.setQueryHint("搜索");
        return layout;
    }
    @Override
    public void onQuery() {
        // Rebuilt from queryParams on each search, unlike onRefresh and initAdapter, which use
        // formParams.
        page=new NewPageService3<Person>("ext/com.valronex.user.UserAction?action=getlist" ,queryParams, Person.class);
        super.onQuery();
    }

    @Override
    public void onRefresh() {
        // A fresh service picks up the current formParams, including an orgid set from the grid,
        // and leaves out the search parameters.
        page=new NewPageService3<Person>("ext/com.valronex.user.UserAction?action=getlist" ,formParams, Person.class);
        super.onRefresh();
    }

    @Override
    public void initAdapter() {
        page=new NewPageService3<Person>("ext/com.valronex.user.UserAction?action=getlist",formParams, Person.class);


        mQuickAdapter=new PersonAdapter(getContext(),personMap);
        // getHeadView also sends the first grid request, so building the adapter starts a network
        // call.
        mQuickAdapter.addHeaderView(getHeadView());
        // Observer the base class feeds page results to. Only non-null result lists reach rload,
        // and an error shows a toast.
        b加载页面=new Observer<Person>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");

            }

            @Override
            public void onNext(Person person) {
                if(person!=null && person.getResult()!=null){
                    rload(person.getResult());
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rePerson(refreshPersonEvent event){
        onRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }
    private void getOrg(PersonOrgAdapter orgAdapter, PersonOrg.ResultBean org){
        // A non-cancelable progress dialog blocks input until a callback arrives; every branch of
        // both callbacks dismisses it.
        final MaterialDialog loadingDialog =  new MaterialDialog.Builder(getContext())
                .content("提交中...").progress(true,0).cancelable(false).show();

        Call<PersonOrg> call= ApiService.createJson().
                queryPersonOrg(org.getId());
        call.enqueue(new Callback<PersonOrg>(){

            @Override
            public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
                // A null body shows a toast and leaves headlist and the grid unchanged.
                if(response.body()==null){
                    ToastUtil.with(getContext()).show("请稍后");
                    loadingDialog.dismiss();
                    return;
                }
                // The back entry pops the current level; any other entry pushes the returned root.
                // Example: [A] becomes [A, B] when B is opened, and [A] again on back.
                if(!org.getOrgname().equals("返回上级")) {
                    headlist.add(new PersonOrg.ResultBean(response.body().getRootid(),false,response.body().getRootname()));
                }else{
                    headlist.remove(headlist.size()-1) ;
                }
                KLog.d(headlist);
                // The back entry appears only below the root level. For [A, B] it targets A and
                // sits at position 0 of the grid.
                if(headlist.size()>1){
                    PersonOrg.ResultBean headOrg=headlist.get(headlist.size()-2) ;
                    PersonOrg.ResultBean back = new PersonOrg.ResultBean(headOrg.getId(),false, "返回上级");
                    response.body().getResult().add(0,back);
                }

                orgAdapter.setNewData(response.body().getResult());
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PersonOrg> call, Throwable t) {
                ToastUtil.with(getContext()).show("登陆失败，请稍后");
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * Records the spinner position in i for the next search submit; picking an item does not rerun
     * the search.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            i = position ;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
