/*
 * Section list entry: either a header carrying only text, or an item holding one MyProblem result.
 */
package com.zenroro.zhxc.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class XcSection extends SectionEntity<MyProblem.ResultBean> {
    public XcSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public XcSection(MyProblem.ResultBean resultBean) {
        super(resultBean);
    }

}
