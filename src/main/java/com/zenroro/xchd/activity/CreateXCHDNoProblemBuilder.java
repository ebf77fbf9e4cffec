/*
 * Fills the form parameters for a no-problem patrol record from the chosen river, the logged-in
 * user and an optional location. It then removes the photo and check fields before the base
 * builder submits to submiturl.
 */
package com.zenroro.xchd.activity;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.zenroro.activity.live.ViewBuilder;
import com.zenroro.base.utils.Storage;
import com.zenroro.model.base.Data;
import com.zenroro.xchd.model.MyRiver2;

/**
 * 巡查无问题
 */
public class CreateXCHDNoProblemBuilder extends ViewBuilder {
    MyRiver2.ResultBean myRiver;
    LinearLayout mLayout;
    BDLocation location;

    public CreateXCHDNoProblemBuilder(Context context, LinearLayout layout, MyRiver2.ResultBean myRiver, BDLocation location) {
        super(context);
        this.mLayout = layout;
        this.myRiver = myRiver;
        this.location = location;
        // submiturl is inherited from ViewBuilder and is set only here; addViews never changes it.
        submiturl = "http://server.example:18089/formdata.do?map=baidu";
    }

    @Override
    public void addViews(Data jsondata) {
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();

        formParams.put("ut_xchd_hdmc", myRiver.getId());
        formParams.put("ut_xchd_orgid", myRiver.getOrgid());
        formParams.put("ut_xchd_leixing", myRiver.getType());
        formParams.put("ut_xchd_xcry", Storage.getUserInfo().getName());
        // The istrue field gets the same fixed identifier on every call, whatever the river or
        // user.
        formParams.put("ut_xchd_istrue", "4029c4875455b1d001545b81ab4102b2");

        // Coordinates are written as "longitude,latitude". With a null location, the key keeps
        // whatever value jsondata supplied.
        if (location != null)
            formParams.put("ut_xchd_zuobiao", location.getLongitude() + "," + location.getLatitude());

        // The photo fields and the istrue field check are removed after filling, so they are not
        // sent even when the form data defines them.
        formParams.remove("ut_xchd_zhaopian");
        formParams.remove("ut_xchd_zhaopianfile");
        formParams.remove("ut_xchd_istrue_fieldcheck");
    }
}
