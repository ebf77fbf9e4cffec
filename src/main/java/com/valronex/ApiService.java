package com.valronex;

import com.socks.library.KLog;
import com.valronex.model.SelectFile;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The zenroro ApiService (create*() factories on the same server), plus the multipart body the
 * com.valronex screens post with Api.post(url, body).
 */
public class ApiService extends com.zenroro.interfaces.ApiService {

    /**
     * Text parts from params, then each SelectFile's local files as file parts. A null value
     * (e.g. a walkid that is not known) and keys containing "+select" are not sent.
     */
    public static MultipartBody getRequestBody(Map<String, String> params, List<SelectFile> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null || param.getKey().indexOf("+select") != -1) continue;
                KLog.d("提交参数", param.getKey() + ":" + param.getValue());
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        if (files != null) {
            for (SelectFile file : files) {
                file.getDataPart(builder);
            }
        }
        return builder.build();
    }
}
