/*
 * Binds each camera row. The image is sized to the full window width with a height of two thirds
 * of that width. Image paths without a scheme are prefixed with a fixed host, and rows with no
 * image show the black placeholder. The title shows the camera name.
 */
package com.alviren.surveillance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.surveillance.model.Surveillance;
import com.zenroro.R;
import com.zenroro.base.config.Constant;

import org.jsoup.helper.StringUtil;

public class JkListAdapter extends BaseQuickAdapter<Surveillance.ResultBean> {
    public JkListAdapter(Context context) {
        super(context, R.layout.page_view_item_jk,null);
    }

    private int width =0;

    @Override
    protected void convert(BaseViewHolder helper, Surveillance.ResultBean model) {
        width = Constant.WINDOW_WIDTH ;
        ImageView img = helper.getView(R.id.abs_img);
        // The multiplication comes before the integer division. For example, a width of 1080 gives
        // 10800/15 = 720, and a width of 1000 gives 10000/15 = 666.
        int imgh=width*10/15;


        if (model.getImgurl() != null && !StringUtil.isBlank(model.getImgurl())) {
            img.setVisibility(View.VISIBLE);
            String url;
            // Any path containing a scheme anywhere in it is used as is.
            if (model.getImgurl().indexOf("http://") > -1 || model.getImgurl().indexOf("https://") > -1) {
                url = model.getImgurl();
            } else {
                url = "http://images.example:18089/" + model.getImgurl();
            }

            Glide.with(mContext).load(url).override(399, 280).centerCrop().diskCacheStrategy
                    (DiskCacheStrategy.ALL).placeholder(R.drawable.black_bg).error(R.drawable.black_bg).into
                    (img);
        } else {//没有图片
            img.setVisibility(View.VISIBLE);
            // Cancels any pending load on this reused view, so an older camera's image can't
            // replace the placeholder afterwards.
            Glide.clear(img);
            img.setImageResource(R.drawable.black_bg);
        }
        Log.d("1111:", model.getImgurl()+"|:"+imgh);

        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.height = imgh;
        params.width=width;
        img.setLayoutParams(params);
        helper.setText(R.id.tv_title,model.getName());

    }
}
