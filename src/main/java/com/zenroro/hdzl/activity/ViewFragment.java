/*
 * Shows the stored details of one river record, lists the outfalls fetched for it, and lets the
 * user dial the record's phone number. getInstance puts the record into the arguments and onCreate
 * reads it back. onCreateView then binds the views, fills them in initView and sets up the outfall
 * list, which the network callback fills later. Tapping an outfall opens PWKAct with its
 * coordinates and the item. Tapping the phone field asks for the call permission on API 23 and up,
 * then asks for confirmation before calling. onDestroyView ends the request and releases the bound
 * views.
 */
package com.zenroro.hdzl.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.PermissionFragment;
import com.zenroro.base.utils.PhoneUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.hdzl.adapter.OutfallAdapter;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.hdzl.model.Outfall;
import com.zenroro.interfaces.ApiService;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The record is kept in the arguments, so a recreated fragment still has it.
 */
@SuppressLint("ValidFragment")
public class ViewFragment extends PermissionFragment {
    private Class context;
    /**
     * Read in onCreate and dereferenced in initView, so getInstance must be given a non-null
     * record.
     */
    private Hdzl.ResultBean bean;
    protected HashMap<String, String> formParams = new HashMap<>();

    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_river_name)
    TextView tvRiverName;
    @Bind(R.id.tv_river_code_old)
    TextView tvRiverCodeOld;
    @Bind(R.id.tv_bieming)
    TextView tvBieming;
    @Bind(R.id.tv_river_code)
    TextView tvRiverCode;
    @Bind(R.id.tv_river_owner)
    TextView tvRiverOwner;
    @Bind(R.id.tv_river_level)
    TextView tvRiverLevel;
    @Bind(R.id.tv_river_length)
    TextView tvRiverLength;
    @Bind(R.id.tv_river_start)
    TextView tvRiverStart;
    @Bind(R.id.tv_river_end)
    TextView tvRiverEnd;
    @Bind(R.id.hezhang)
    TextView hezhang;
    @Bind(R.id.tv_shouji)
    TextView tvShouji;
    @Bind(R.id.tv_lianxibumen)
    TextView tvLianxibumen;
    @Bind(R.id.list_river_chushuikou)
    RecyclerView listRiverChushuikou;

    /**
     * The empty public constructor lets the system recreate the fragment; getInstance is how the
     * record gets supplied.
     */
    public ViewFragment() {
    }

    /**
     * Stores the whole record under the key "processid", the same key onCreate reads, so the two
     * must stay in step.
     */
    public static ViewFragment getInstance(Hdzl.ResultBean processid) {
        ViewFragment sf = new ViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", processid);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment was created through getInstance; otherwise
        // getArguments() returns null here.
        bean = getArguments().getParcelable("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.confs_river_info, null);
        // Binding has to come before initView, which writes to the bound fields immediately.
        ButterKnife.bind(this, v);
        initView();
        listRiverChushuikou.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));
        listRiverChushuikou.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigned after initView has already subscribed. onNext is delivered through the main
        // thread's message queue, so it runs after this method returns and the adapter exists.
        outfallAdapter = new OutfallAdapter(getContext());
        listRiverChushuikou.setAdapter(outfallAdapter);
        outfallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are cast to Outfall.ResultBean, the type the request in initView hands to
                // the adapter.
                Outfall.ResultBean section = (Outfall.ResultBean) outfallAdapter.getItem(position);
                // An outfall at lat 30.1 and lng 120.2 gives "lat=30.1&lng=120.2" as the
                // "processid" extra. The full row goes under "objid", which putExtra accepts only
                // for a Parcelable or Serializable type.
                String p = "lat=" + section.getLat() + "&lng=" + section.getLng();
                Intent intent = new Intent(getActivity(), PWKAct.class);
                intent.putExtra("processid", p);
                intent.putExtra("objid", section);
                startActivity(intent);
            }
        });
        return v;
    }

    /**
     * Copies the record into the text views, wires up the phone field and starts the outfall
     * request. It needs both bean and the bound views, so it runs after onCreate and
     * ButterKnife.bind.
     */
    private void initView() {
        tvRiverName.setText(bean.getRivername());
        tvBieming.setText(bean.getRiveralias());
        tvRiverCode.setText("");
        tvRiverEnd.setText(bean.getEndpoint());
        tvRiverStart.setText(bean.getOrigin());
        tvRiverLength.setText(bean.getLength());
        tvRiverLevel.setText(bean.getType());
        tvRiverOwner.setText(bean.getOrgname());
        hezhang.setText(bean.getOwnername());
        tvLianxibumen.setText(bean.getRelate());
        tvShouji.setText(bean.getTel());
        tvShouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the view at tap time, that is, the record's tel set just
                // above; an empty value does nothing.
                final String number = tvShouji.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // Runtime permissions apply only from API 23; older versions go straight to
                    // the confirm dialog.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Only the granted callback continues to getTel; a denial shows a long
                        // toast instead.
                        requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                                new RequestPermissionCallBack() {
                                    @Override
                                    public void granted() {
                                        getTel(number);
                                    }

                                    @Override
                                    public void denied() {
                                        Toast.makeText(getActivity(), "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                                    }
                                });
                    } else
                        getTel(number);

                }
            }
        });

        // Fetches the outfalls for the record's id along with the app-wide parameter map. The
        // network call runs on the io scheduler and results arrive on the main thread. The
        // subscription is kept so that onDestroyView can cut off delivery.
        outfallSubscription = ApiService.createWithRxAndJson().getOutfall(bean.getId(), App.getInstance().getMaps())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Outfall>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast and leaves the list unchanged.
                        ToastUtil.with(getContext()).show("请稍后");
                    }

                    @Override
                    public void onNext(Outfall section) {
                        KLog.d(section.getResult());
                        // setNewData replaces the adapter's rows rather than appending, so each
                        // response shows only its own results.
                        outfallAdapter.setNewData(section.getResult());
                    }
                });
    }


    /**
     * Created in onCreateView and shared by the row click listener and the request callback.
     */
    BaseQuickAdapter outfallAdapter;
    BaseQuickAdapter sectionQuickAdapter;
    /**
     * Set only in initView and ended in onDestroyView.
     */
    private Subscription outfallSubscription;

    /**
     * Unsubscribing first stops a late response from reaching a fragment whose view is gone.
     * ButterKnife.unbind then nulls the bound fields through the binder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the subscription is assigned only once initView has run.
        if (outfallSubscription != null) {
            outfallSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Asks for confirmation before doing anything. Only the positive button validates the number
     * with PhoneUtil.isPhoneNumberValid and starts ACTION_CALL, which places the call directly and
     * needs CALL_PHONE. That is why the permission request comes first on API 23 and up. An
     * invalid number shows a toast instead.
     */
    private void getTel(final String number) {
        new MaterialDialog.Builder(getContext())
                .title("打电话")
                .content("确定要拨打此号码吗？")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        if (PhoneUtil.isPhoneNumberValid(number)) {
                            // For the number 12345, the intent data becomes tel:12345.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                            startActivity(intent);
                        } else {
                            ToastUtil.with(getContext()).show("号码格式不对！");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Nothing to do when the user declines.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

}
