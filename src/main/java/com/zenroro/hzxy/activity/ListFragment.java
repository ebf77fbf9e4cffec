/*
 * Shows a paged list of Hzxy items filtered by formParams, with an optional header grid for
 * narrowing the list by organization. initAdapter creates the page service, the item adapter and
 * the observer that hands each page to rload. onRefresh recreates the page service before the base
 * refresh, so filter changes made in the header take effect. An item with a blank url opens
 * ViewHzxyAct directly; any other item is fetched by id through getDetail, which opens a web view
 * or the detail screen. getHeadView and getOrg load organization levels into a 4-column grid,
 * using headlist as a breadcrumb stack and inserting a "返回上级" entry to go back.
 */
package com.zenroro.hzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alviren.person.adapter.search.PersonOrgAdapter;
import com.alviren.person.viewmodel.PersonOrg;
import com.socks.library.KLog;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.zenroro.R;
import com.zenroro.activity.webview.WebViewWxAct;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hzxy.adapter.HzxyAdapter;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListFragment extends BaseListFragment2<Hzxy.ResultBean> {



  /**
   * The form map is stored by reference, so the "orgid" and "orgcheckall" keys written by the
   * header land in the caller's map too.
   */
  public static ListFragment create(HashMap<String, String> form) {
    ListFragment list_fragment = new ListFragment();
    list_fragment.title = "sss";
    list_fragment.formParams = form;
    return list_fragment;
  }

  /**
   * Breadcrumb stack of visited org roots: each forward load pushes the response root, each back
   * load pops, and the second-to-last entry is the back target.
   */
  public List<PersonOrg.ResultBean> headlist= new ArrayList<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public void onItemClick(View view, int i) {
    // A blank url means the item is shown locally; otherwise getDetail fetches it by id and
    // chooses the screen from the detail's url.
    if (StringUtil.isBlank(mQuickAdapter.getItem(i).getUrl())){
      Intent intent = new Intent(getContext(), ViewHzxyAct.class);
      intent.putExtra("processid", mQuickAdapter.getItem(i));
      startActivity(intent);
    }else{
      getDetail(mQuickAdapter.getItem(i).getId());
    }

  }
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }


  public View getHeadView() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Uses the list's parent for layout params but does not attach; the caller is expected to add
    // the returned header.
    View layout = inflater.inflate(R.layout.act_list_hdzl_head, (ViewGroup) mRecyclerView.getParent(), false);
    // From here the local mRecyclerView shadows the field, so the setup below configures the
    // header grid, not the main list.
    final RecyclerView mRecyclerView = layout.findViewById(R.id.recycler_view);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    final PersonOrgAdapter orgAdapter = new PersonOrgAdapter(getContext());
    mRecyclerView.setAdapter(orgAdapter);
    // Starting node of the org tree; getOrg loads its children into the grid.
    final PersonOrg.ResultBean org = new PersonOrg.ResultBean("4028979357ad44510157add5ed54000a", false, "汉中");
    getOrg(orgAdapter, org);
    orgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View view, int i) {
          PersonOrg.ResultBean org = orgAdapter.getItem(i);
          // Every clicked org, leaf or not, narrows the list to that org and refreshes; only
          // non-leaf orgs also descend into their children.
          formParams.put("orgid", org.getRid());
          formParams.put("orgcheckall", "1");
          onRefresh();
          if (!org.isLeaf()) {
            getOrg(orgAdapter, org);
          }
        }
      }
    );
    return layout;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads each time the fragment resumes, including returning from a detail screen.
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Rebuilt on each refresh so the request uses the current formParams before the base refresh
    // runs.
    page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
    super.onRefresh();
  }

  @Override
  public void initAdapter() {
    page = new NewPageService3("edata.do?action=getlist&ed=ef83c1b67072a8b901707509753a2a43", formParams, Hzxy.class);
    mQuickAdapter = new HzxyAdapter(getContext());
    // Observer stored in b加载页面 receives each loaded page; a null body or null result is dropped
    // without calling rload.
    b加载页面 = new Observer<Hzxy>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.with(getContext()).show("请稍后");

      }

      @Override
      public void onNext(Hzxy hdzl) {
        if(hdzl == null || hdzl.getResult() == null) {
          return;
        }
        rload(hdzl.getResult());
      }
    };
  }

  private void getOrg(final PersonOrgAdapter orgAdapter, final PersonOrg.ResultBean org) {
    // The dialog cannot be cancelled, so each path of the callback below dismisses it.
    final MaterialDialog loadingDialog = new MaterialDialog.Builder(getContext())
            .content("提交中...")
            .progress(true, 0)
            .cancelable(false)
            .show();
    Call<PersonOrg> call = ApiService.createJson().queryPersonOrg(org.getId());

    call.enqueue(new Callback<PersonOrg>() {
      @Override
      public void onResponse(Call<PersonOrg> call, Response<PersonOrg> response) {
        if (response.body() == null) {
          ToastUtil.with(getContext()).show("失败，请稍后");
          loadingDialog.dismiss();
          return;
        }
        // Trace: at the root, headlist is empty, a push makes its size 1, and no back entry is
        // added. Opening child A pushes again to size 2, so a back entry pointing at headlist[0]
        // is added. Clicking that back entry pops to size 1, and no back entry is added again.
        if (!org.getOrgname().equals("返回上级")) {
          headlist.add(new PersonOrg.ResultBean(response.body().getRootid(), false, response.body().getRootname()));
        } else {
          headlist.remove(headlist.size() - 1);
        }
        KLog.d(headlist);
        if (headlist.size() > 1) {
          PersonOrg.ResultBean headOrg = headlist.get(headlist.size() - 2);
          PersonOrg.ResultBean back = new PersonOrg.ResultBean(headOrg.getId(), false, "返回上级");
          // Inserted at position 0 so the back entry is the first cell of the grid.
          response.body().getResult().add(0, back);
        }
        orgAdapter.setNewData(response.body().getResult());
        loadingDialog.dismiss();
      }

      @Override
      public void onFailure(Call<PersonOrg> call, Throwable t) {
        // A failed request leaves headlist unchanged.
        ToastUtil.with(getContext()).show("失败，请稍后");
        loadingDialog.dismiss();
      }
    });
  }

  public void getDetail(String id) {
    // Bound until DESTROY, so results arriving after the fragment is destroyed are not delivered.
    ApiService.createWithRxAndJson().getHzxyList(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Hzxy>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                    new Subscriber<Hzxy>() {

                      @Override
                      public void onCompleted() {
                      }

                      @Override
                      public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("请稍后");
                      }

                      @Override
                      public void onNext(Hzxy section) {
                        // Only the first result is used, and an empty or null result does nothing.
                        // A non-blank url opens WebViewWxAct with the url as "objid" and the
                        // processed title as "objname"; otherwise the item goes to ViewHzxyAct.
                        if (section.getResult() != null && section.getResult().size() > 0) {
                          if (!StringUtil.isBlank(section.getResult().get(0).getUrl())){
                            Intent jiluIntent6 = new Intent(getActivity(), WebViewWxAct.class);
                            jiluIntent6.putExtra("objid", section.getResult().get(0).getUrl());
                            jiluIntent6.putExtra("objname", PicUtil.StringText(section.getResult().get(0).getTitle()));
                            startActivity(jiluIntent6);
                          }else{
                            Intent intent = new Intent(getContext(), ViewHzxyAct.class);
                            intent.putExtra("processid", (Parcelable) section.getResult().get(0));
                            startActivity(intent);
                          }

                        }

                      }
                    });
  }





}
