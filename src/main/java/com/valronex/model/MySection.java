/*
 * Adapts Problem.ResultBean items to the library's SectionEntity, built either as a header row
 * with a title string or as an item row.
 */
package com.valronex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<Problem.ResultBean> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public MySection(Problem.ResultBean resultBean) {
        super(resultBean);
    }


}
