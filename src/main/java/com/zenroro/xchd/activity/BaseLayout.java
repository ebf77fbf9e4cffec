/*
 * Builds a two-button view that passes a process id to ChuliService: one button requests "chuli"
 * and the other "report", both for the processid read from formParams.
 */
package com.zenroro.xchd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zenroro.R;
import com.zenroro.xchd.interfaces.ChuliService;

import java.util.Map;

public class BaseLayout {


    public static View createWtView(final Context context, Map<String, String> formParams) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xchd_button, null);

        Button zixingbutton = view.findViewById(R.id.base_zixing_btn);
        Button shangbaobutton = view.findViewById(R.id.base_shangbao_btn);
        // The id is read once when the view is built, so later changes to formParams do not reach
        // the buttons; if the key is missing, null is passed on.
        final String processid = formParams.get("processid");

        zixingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuliService.chuli(context, "chuli", processid);

            }
        });
        shangbaobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuliService.chuli(context, "report", processid);

            }
        });

        return view;

    }
}
