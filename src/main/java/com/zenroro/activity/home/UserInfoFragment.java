/*
 * Shows the stored user's name, post and organisation above a list filled from the getMyRiverCount
 * request, and routes taps on that list to other screens. onCreateView inflates and binds the
 * layout, writes the user's text, then calls init. init builds the adapter, wires the item and
 * child click handlers, and enqueues the request, whose results are appended to the adapter.
 * mQuickAdapter is the state they share: both click paths read the tapped item from it by
 * position, casting it to MyRiverCountAdapter. View fields are bound in onCreateView and cleared
 * in onDestroyView.
 */
package com.zenroro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.supertextviewlibrary.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.Storage;
import com.zenroro.hdzl.activity.ViewZiLiaoAct;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.User;
import com.zenroro.xchd.activity.ListXCHDAct;
import com.zenroro.xchd.adapter.MyRiverCountAdapter;
import com.zenroro.xchd.model.RiverCount;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserInfoFragment extends RxFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Assigned only in init and always to a MyRiverCountAdapter, which is what the casts in the
     * click handlers rely on.
     */
    protected BaseQuickAdapter mQuickAdapter;
    @Bind(R.id.profile_myimg)
    ImageView profileMyimg;

    @Bind(R.id.profile_myname)
    TextView profileMyname;
    @Bind(R.id.profile_post)
    TextView profilePost;
    @Bind(R.id.profile_org)
    TextView profileOrg;
    @Bind(R.id.xuhejilText)
    SuperTextView xuhejilText;
    @Bind(R.id.wodeehdaoText)
    SuperTextView wodeehdaoText;
    @Bind(R.id.rv_list)
    RecyclerView rvList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static UserInfoFragment create() {
        return new UserInfoFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not applied, and the
        // view is returned unattached for the fragment manager to add.
        View v = inflater.inflate(R.layout.activity_userinfo, null);
        // Must run before the setText calls and init, because profileMyname, profilePost,
        // profileOrg and rvList stay null until the views are bound.
        ButterKnife.bind(this, v);
        // The returned user is used without a null check, so a user must already be stored before
        // this screen opens.
        User user = Storage.getUserInfo();
        profileMyname.setText(user.getUsername());
        profilePost.setText(user.getPostsid());
        profileOrg.setText(user.getOrgname());
        KLog.d("UserinfoAct", user.toString());
        init();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {

        // Clears the bound view fields before the view hierarchy is released; the next
        // onCreateView binds them again.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Depends on rvList being bound, so it only works after ButterKnife.bind in onCreateView. Each
     * call creates a new empty adapter and a new request, so the list shows nothing until the
     * response arrives.
     */
    public void init() {

        mQuickAdapter = new MyRiverCountAdapter(getContext());
        rvList.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 16,
                getResources().getColor(R.color.bg_grey)));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        // Child clicks are dispatched on the child view's id. Only tv_xhjl is handled; any other
        // id falls through the switch and does nothing.
        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_xhjl:
                        List<String> List1 = new ArrayList<>();
                        List1.add("添加河道公示牌");
                        List1.add("添加河道排污口");

                        new MaterialDialog.Builder(getContext())
                                .title("选择")
                                .items(List1)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                        // which is the index in List1, so 0 opens NewgspAct and 1
                                        // opens NewpwkAct. Both send the row at the captured
                                        // position, the row whose child was tapped before the
                                        // dialog opened, under the "processid" extra.
                                        if (which == 1) {
                                            Intent intent = new Intent(getContext(), NewpwkAct.class);
                                            intent.putExtra("processid", ((MyRiverCountAdapter) mQuickAdapter).getItem(position));

                                            startActivity(intent);

                                        }
                                        if (which == 0) {
                                            Intent intent = new Intent(getContext(), NewgspAct.class);
                                            intent.putExtra("processid", ((MyRiverCountAdapter) mQuickAdapter).getItem(position));

                                            startActivity(intent);
                                        }

                                    }
                                })
                                .show();

                        break;

                }
            }
        });
        // The request runs off the main thread. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the adapter can be changed directly in them.
        Call<RiverCount> call = ApiService.create(GsonConverterFactory.create()).getMyRiverCount();

        call.enqueue(new Callback<RiverCount>() {
            @Override
            public void onResponse(Call<RiverCount> call, Response<RiverCount> response) {
                // A null body or null result leaves the list as it was; onFailure shows a toast.
                if (response.body() == null || response.body().getResult() == null)
                {

                }
                else {
                    // addData appends to the current rows. For example, three results on an empty
                    // adapter give rows 0 to 2, which are the positions the click handlers later
                    // use.
                    List<RiverCount.ResultBean> been = response.body().getResult();
                    KLog.d(been);
                    mQuickAdapter.addData(been);
                }
            }

            @Override
            public void onFailure(Call<RiverCount> call, Throwable t) {
                Log.e("UserInfoFragment", "getMyRiverCount failed", t);
                // The failure can arrive after the fragment has been detached. getContext is then
                // null, so only the log line is written and no toast is shown.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns the tapped row into a Hdzl.ResultBean by a JSON round trip. The item is serialised,
     * wrapped in the {"result":[...],"totalCount":1} shape that Hdzl parses, and read back. Only
     * fields whose JSON names match carry over; the rest stay unset in the bean sent to
     * ViewZiLiaoAct.
     */
    @Override
    public void onItemClick(View view, int position) {

        Gson gson = new Gson();

        // wrap the single item into the Hdzl list format to convert it
        String str = "{\"result\":[" + gson.toJson(((MyRiverCountAdapter) mQuickAdapter).getItem(position)) + "], " + "\"totalCount\":1}";
        Log.d("jsonstr:", str);
        Hdzl strs = gson.fromJson(str, Hdzl.class);
        // The wrapper holds exactly one element, so index 0 is the tapped item.
        Hdzl.ResultBean bean = strs.getResult().get(0);

        Intent intentdetail = new Intent(getContext(), ViewZiLiaoAct.class);
        intentdetail.putExtra("processid", bean);

        startActivity(intentdetail);
    }


    /**
     * Reached through the click listener bound to xuhejilText; opens ListXCHDAct from the hosting
     * activity.
     */
    @OnClick(R.id.xuhejilText)
    public void onViewClicked() {
        Intent jiluIntent = new Intent(this.getActivity(), ListXCHDAct.class);
        startActivity(jiluIntent);
    }
}
