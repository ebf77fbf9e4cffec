/*
 * Shows a paged, selectable list of departments below a grid of organisations that lets the user
 * move down and back up the organisation tree. create fills the fields inherited from
 * PersonListFragment. initAdapter builds the paging service from formParams, the DeptAdapter and
 * the header, while getOrg fills the grid and headlist records the path taken. Tapping an
 * organisation writes its id into formParams and refreshes the list, so formParams is the state
 * the header and the list share. Department picks live in the caller's deptMap, and each tap
 * recounts it with personMap into the bottom button and label.
 */
package com.alviren.person;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.cart.events.refreshDeptEvent;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.adapter.DeptAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.list.PersonListFragment;
import com.alviren.person.viewmodel.Dept;
import com.alviren.person.viewmodel.Person;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class ListDeptFragment extends PersonListFragment<Dept.ResultBean> {
    private SelectPersonAct activity;
    private RecyclerView deptSelected;

    /**
     * Path of organisations visited in the header grid, root first. getOrg pushes on a drill-down
     * and pops on the back entry; the second-to-last element is where the back entry leads.
     */
    public List<PersonOrg.ResultBean> headlist = new ArrayList<PersonOrg.ResultBean>();

    /**
     * Fields are assigned directly on the new instance, so the lists and views are the caller's
     * own objects and changes made here show there. The orgid entry of form becomes the grid's
     * starting organisation.
     */
    public static ListDeptFragment create(SelectPersonAct activity, HashMap<String, String> form, String orgname, Button menu_do,
                                          TextView menu_deal, List<Person.ResultBean> personMap, List<Dept.ResultBean> deptMap, RecyclerView deptSelected) {
        ListDeptFragment list =new ListDeptFragment();
        list.title="sss";
        list.formParams=form;
        list.orgName=orgname;
        list.menu_do=menu_do;
        list.menu_deal=menu_deal;
        list.personMap=personMap;
        list.deptMap=deptMap;
        list.activity=activity;
        list.deptSelected=deptSelected;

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
        // The row's check icon visibility is the selection state: visible means the department is
        // currently picked.
        if(more.getVisibility()==View.VISIBLE){
            more.setVisibility(View.GONE);

            // remove(Object) drops the first element equal to the tapped item, going by the bean's
            // equals.
            deptMap.remove(mQuickAdapter.getItem(i));
        }else{
            more.setVisibility(View.VISIBLE);
            // This compares the id with the ids already in deptMap. On a match the icon
            // stays visible, nothing is added, and the button update below is skipped.
            if(deptMap.contains(mQuickAdapter.getItem(i))){
                return;
            }
            // New picks go through the activity's addDept with false, not into deptMap here.
            activity.addDept(mQuickAdapter.getItem(i),false);
        }
        // With both lists empty the confirm button is disabled. Otherwise its label counts both
        // lists, e.g. 2 people and 1 department give 已选3个人员.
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
        // The parent only supplies layout parameters; the view is not attached because
        // addHeaderView places it.
        View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);// 引入头部视图

        // This local grid, four organisations per row, hides the inherited mRecyclerView that the
        // inflate call above still used.
        RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));


        PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
        mRecyclerView.setAdapter(orgAdapter);
        // The grid starts at the orgid in formParams with the name given to create. getOrg pushes
        // the response's root as the first headlist entry.
        PersonOrg.ResultBean org = new PersonOrg.ResultBean(this.formParams.get("orgid"),false,orgName) ;
        getOrg(orgAdapter,org);
        orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PersonOrg.ResultBean org=orgAdapter.getItem(i);
                formParams.put("orgid",org.getRid());
                // The list reloads for the new orgid first. Only a non-leaf reloads the grid, so
                // tapping a leaf keeps the current grid. The back entry takes the same path and
                // pops headlist in getOrg.
                onRefresh();
                if(!org.isLeaf()) {
                    getOrg(orgAdapter, org);

                }
            }
        });
        return layout;
    }

    @Override
    public void onRefresh() {
        // A new paging service is built on each refresh so the current formParams, including an
        // orgid set from the grid, goes into the request.
        page=new NewPageService3<Dept>("ext/com.valronex.org.OrgAction?action=getdept" ,formParams, Dept.class);
        super.onRefresh();
    }

    @Override
    public void initAdapter() {
        page=new NewPageService3<Dept>("ext/com.valronex.org.OrgAction?action=getdept",formParams, Dept.class);

        mQuickAdapter=new DeptAdapter(getContext(),deptMap);
        mQuickAdapter.addHeaderView(getHeadView());
        // Observer the base class feeds page results to. Only non-null result lists reach rload,
        // and an error shows a toast.
        b加载页面=new Observer<Dept>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");

            }

            @Override
            public void onNext(Dept person) {
                if(person!=null && person.getResult()!=null){
                    rload(person.getResult());
                }
            }
        };
    }
    private void getOrg(PersonOrgAdapter orgAdapter, PersonOrg.ResultBean org){
        // A non-cancelable progress dialog blocks input until a callback arrives; each path of
        // both callbacks dismisses it.
        final MaterialDialog loadingDialog =  new MaterialDialog.Builder(getContext())
                .content("提交中...").progress(true,0).cancelable(false).show();

        Call<PersonOrg> call= ApiService.createJson().
                queryPersonOrg(org.getId());
        call.enqueue(new Callback<PersonOrg>(){

            @Override
            public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
                // An empty body leaves headlist and the grid as they were.
                if(response.body()==null){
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
                // A back entry is added only below the root level. For [A, B] it targets A and
                // goes to position 0 of the grid; for [A] none is added.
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
     * Main-thread delivery lets onRefresh rebuild the paging service and reload the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rePerson(refreshDeptEvent event){
        onRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }
}
