package com.valronex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valronex.adapter.ProblemAdapter;
import com.valronex.list.BaseListFragment2;
import com.valronex.list.NewPageService3;
import com.valronex.model.MySection;
import com.valronex.model.Problem;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Observer;

/**
 * Problem picker whose rows are grouped under objdesc headers; tapping a row toggles its check,
 * and the checked problems are the hosting screen's result.
 */
public class SelectProblemFragment extends BaseListFragment2<MySection>
{
  /**
   * The checked problems in check order, id to name, so the result's ids and names stay paired.
   */
  private final Map<String, String> checkedNames = new LinkedHashMap<>();

  public static SelectProblemFragment create(HashMap<String, String> params) {
    SelectProblemFragment list = new SelectProblemFragment();
    list.formParams = params;
    return list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * item 监听器
   * @param view
   * @param i
   */
  @Override
  public void onItemClick(View view, int i) {
    CheckBox cb = view.findViewById(R.id.item_cb);
    // 点击的数据
    MySection bean = ((ProblemAdapter)mQuickAdapter).getItem(i);
    // A group header holds no problem.
    if (bean.isHeader) {
      return;
    }
    // The model holds the checked state; the row's CheckBox only mirrors it.
    bean.t.setCheck(!bean.t.isCheck());
    cb.setChecked(bean.t.isCheck());
    if (bean.t.isCheck()) {
      checkedNames.put(bean.t.getId(), bean.t.getObjname());
    } else {
      checkedNames.remove(bean.t.getId());
    }
    // The screen's result: the checked problems' ids under "problem" (the form field NewWentiAct
    // posts) and their names under "problemname", each joined with ",".
    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("problem", StringUtil.join(checkedNames.keySet(), ","))
            .putExtra("problemname", StringUtil.join(checkedNames.values(), ",")));
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void initAdapter() {
    page = new NewPageService3("/ext/Problem?action=getproblem", formParams, Problem.class);
    mQuickAdapter = new ProblemAdapter(getContext());
    b加载页面 = new Observer<Problem>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.with(getContext()).show("请稍后");
      }

      @Override
      public void onNext(Problem dudao) {
        if (dudao == null||dudao.getResult()==null){
          return;
        }
        List<MySection> resultBeen = new ArrayList<>();
        // Headers are emitted whenever objdesc differs from the previous row, so rows must arrive
        // grouped. A,A,B gives [A header, A1, A2, B header, B1]; A,B,A gives three headers.
        if (!dudao.getResult().isEmpty()) {
          resultBeen.add(new MySection(true, dudao.getResult().get(0).getObjdesc()));
          resultBeen.add(new MySection(dudao.getResult().get(0)));
        }
        for (int i=1;i<dudao.getResult().size();i++){
          Problem.ResultBean resultBean = dudao.getResult().get(i);
          Problem.ResultBean dudaoBean = dudao.getResult().get(i-1);
          // 分类变化时插入新的分组标题
          if (!resultBean.getObjdesc().equals(dudaoBean.getObjdesc())){
            resultBeen.add(new MySection(true, resultBean.getObjdesc()));
          }
          resultBeen.add(new MySection(resultBean));
        }
        rload(resultBeen);

      }
    };
  }

}
